/*
 * Shows a three-column grid of photos for a reference code, with buttons to take a picture, pick
 * several content items, scan and upload. The constructor sets up a lazily created PhotosViewModel
 * and registers two activity-result launchers. onCreateView builds a PhotosBinding by hand.
 * onViewCreated then wires the adapter, five click listeners, three LiveData observers, a
 * fragment-result listener and a coroutine collector, all tied to the view lifecycle. The
 * ViewModel's reference, photoList and uploadState are the shared state: the result listener
 * writes reference, and updateUploadButtonVisibility reads all three. onCreateView must run before
 * onViewCreated, since every step there reads binding.
 */
package com.taltavex.app.fragments.photosfragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barscanner.FunctionObserver;
import app.barscanner.LazyFragmentProvider;

import com.taltavex.app.R;
import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;

import binding.PhotosBinding;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import app.photos.HiltFragmentBase;
import app.photos.PhotosClickListener;
import app.photos.PhotosLifecycleCollector;
import app.photos.PhotosUiUpdater;
import app.photos.PickResultHandler;
import app.photos.UploadState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.scan.ui.ImageAdapter;

@AndroidEntryPoint
public final class PhotosFragment extends HiltFragmentBase {
    /**
     * Created in onViewCreated, where its onItemClick is also set.
     */
    public ImageAdapter photoAdapter;
    public Uri photoUri;
    /**
     * Set by onCreateView and read by onViewCreated and updateUploadButtonVisibility; null until
     * onCreateView has returned.
     */
    public PhotosBinding binding;
    /**
     * Holds the PhotosViewModel lazily; nothing is looked up until getViewModel first calls
     * getValue.
     */
    public final Lazy viewModel;
    /**
     * Launches the TakePicture contract, whose Boolean result tells whether a picture was saved to
     * the Uri passed at launch; the result goes to a PickResultHandler built with 0.
     */
    public final ActivityResultLauncher pickImageLauncher;
    /**
     * Launches GetMultipleContents, whose result is a list of content Uris handed to a
     * PickResultHandler built with 1.
     */
    public final ActivityResultLauncher takePhotoLauncher;

    public PhotosFragment() {
        // This provider supplies the owner of the ViewModelStore used below; the store producer's
        // cast requires it to yield a ViewModelStoreOwner.
        LazyFragmentProvider ownerProducer = new LazyFragmentProvider(11, this);

        // NONE skips locking; the owner is computed on the first producer call and kept from then
        // on.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);

        // getViewModel() obtains the instance through viewModel.getValue(). The three producers
        // are those of viewModels(): the owner's store, its creation extras and its factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PhotosViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE,
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelProviderFactory()
                        : getDefaultViewModelProviderFactory()
        );

        ActivityResultContracts.TakePicture contract = new ActivityResultContracts.TakePicture();

        PickResultHandler pickImageCallback = new PickResultHandler(this, 0);

        // Both launchers are registered in the constructor because registerForActivityResult must
        // be called before the fragment is created, and registering later throws.
        ActivityResultLauncher activityResultLauncher = registerForActivityResult(contract, pickImageCallback);
        this.pickImageLauncher = activityResultLauncher;

        ActivityResultContracts.GetMultipleContents takePhotoContract = new ActivityResultContracts.GetMultipleContents();

        PickResultHandler takePhotoCallback = new PickResultHandler(this, 1);
        ActivityResultLauncher takePhotoResultLauncher = registerForActivityResult(takePhotoContract, takePhotoCallback);
        this.takePhotoLauncher = takePhotoResultLauncher;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        // id always holds the ID of the latest lookup. When a lookup returns null, the chain falls
        // through and the exception below names that view; for example, a missing btnScan leaves
        // id at R.id.btnScan.
        int id = R.id.btnBack;
        ImageView btnBack = (ImageView) view.findViewById(id);
        if (btnBack != null) {
            id = R.id.btnOpenGallery;
            MaterialButton btnOpenGallery = (MaterialButton) view.findViewById(id);
            if (btnOpenGallery != null) {
                id = R.id.btnScan;
                MaterialButton btnScan = (MaterialButton) view.findViewById(id);
                if (btnScan != null) {
                    id = R.id.btnTakePhoto;
                    MaterialButton btnTakePhoto = (MaterialButton) view.findViewById(id);
                    if (btnTakePhoto != null) {
                        id = R.id.btnUpload;
                        MaterialButton btnUpload = (MaterialButton) view.findViewById(id);
                        if (btnUpload != null) {
                            id = R.id.layoutReference;
                            LinearLayout layoutReference = (LinearLayout) view.findViewById(id);
                            if (layoutReference != null) {
                                id = R.id.layoutUploading;
                                LinearLayout layoutUploading = (LinearLayout) view.findViewById(id);
                                if (layoutUploading != null) {
                                    id = R.id.recyclerPhotos;
                                    RecyclerView recyclerPhotos = (RecyclerView) view.findViewById(id);
                                    if (recyclerPhotos != null) {
                                        id = R.id.txtInstruction;
                                        TextView txtInstruction = (TextView) view.findViewById(id);
                                        if (txtInstruction != null) {
                                            id = R.id.txtNbPhotos;
                                            TextView txtNbPhotos = (TextView) view.findViewById(id);
                                            if (txtNbPhotos != null) {
                                                id = R.id.txtReference;
                                                TextView txtReference = (TextView) view.findViewById(id);
                                                if (txtReference != null) {
                                                    // The layout's root must be a LinearLayout, or this
                                                    // cast throws ClassCastException.
                                                    LinearLayout root = (LinearLayout) view;
                                                    PhotosBinding binding = new PhotosBinding();
                                                    binding.backButton = btnBack;
                                                    binding.galleryButton = btnOpenGallery;
                                                    binding.scanButton = btnScan;
                                                    binding.cameraButton = btnTakePhoto;
                                                    binding.uploadButton = btnUpload;
                                                    binding.referenceLayout = layoutReference;
                                                    binding.progressLayout = layoutUploading;
                                                    binding.photoRecycler = recyclerPhotos;
                                                    binding.instructionText = txtInstruction;
                                                    binding.photoCountText = txtNbPhotos;
                                                    binding.referenceText = txtReference;
                                                    this.binding = binding;
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eleven lookups returned null; getResourceName gives the
        // full package:type/name form of that ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A new adapter is made each time the view is created and replaces any earlier one in
        // photoAdapter.
        this.photoAdapter = new ImageAdapter();
        PhotosBinding binding = this.binding;
        RecyclerView recyclerView = binding.photoRecycler;
        // Three columns, filled row by row; five photos, for example, take a row of three and a
        // row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        PhotosBinding adapterBinding = this.binding;
        ImageAdapter adapter = this.photoAdapter;
        adapterBinding.photoRecycler.setAdapter(adapter);
        ImageAdapter imageAdapter = this.photoAdapter;
        // Item clicks go to a PhotosUiUpdater built with 2; the same class, given other integers,
        // serves as the LiveData observers below.
        PhotosUiUpdater itemClickListener = new PhotosUiUpdater(this, 2);
        imageAdapter.onItemClick = itemClickListener;
        PhotosBinding backBinding = this.binding;
        ImageView backButton = backBinding.backButton;
        // Each of the five buttons gets a PhotosClickListener told apart by an integer: back,
        // scan, camera, gallery and upload take 0 to 4 in that order.
        PhotosClickListener backListener = new PhotosClickListener(this, 0);
        backButton.setOnClickListener(backListener);
        PhotosBinding scanBinding = this.binding;
        MaterialButton scanButton = scanBinding.scanButton;
        PhotosClickListener scanListener = new PhotosClickListener(this, 1);
        scanButton.setOnClickListener(scanListener);
        PhotosBinding cameraBinding = this.binding;
        PhotosClickListener cameraListener = new PhotosClickListener(this, 2);
        cameraBinding.cameraButton.setOnClickListener(cameraListener);
        PhotosBinding galleryBinding = this.binding;
        PhotosClickListener galleryListener = new PhotosClickListener(this, 3);
        galleryBinding.galleryButton.setOnClickListener(galleryListener);
        PhotosBinding uploadBinding = this.binding;
        PhotosClickListener uploadListener = new PhotosClickListener(this, 4);
        uploadBinding.uploadButton.setOnClickListener(uploadListener);
        // Three LiveData fields are observed against the view's lifecycle owner. Each observer is a
        // PhotosUiUpdater, told apart only by its integer argument (3, 4 and 0).
        LiveData referenceLiveData = this.getViewModel().reference;
        // The view lifecycle, not the fragment's, removes these observers when the view is
        // destroyed, so a recreated view does not collect duplicate observers.
        LifecycleOwner referenceLifecycleOwner = getViewLifecycleOwner();
        PhotosUiUpdater referenceObserver = new PhotosUiUpdater(this, 3);

        FunctionObserver referenceFunctionObserver = new FunctionObserver(3, referenceObserver);
        referenceLiveData.observe(referenceLifecycleOwner, referenceFunctionObserver);

        LiveData photoListLiveData = this.getViewModel().photoList;
        LifecycleOwner photoListLifecycleOwner = getViewLifecycleOwner();
        PhotosUiUpdater photoListObserver = new PhotosUiUpdater(this, 4);
        FunctionObserver photoListFunctionObserver = new FunctionObserver(3, photoListObserver);
        photoListLiveData.observe(photoListLifecycleOwner, photoListFunctionObserver);

        LiveData uploadStateLiveData = this.getViewModel().uploadState;
        LifecycleOwner uploadStateLifecycleOwner = getViewLifecycleOwner();
        PhotosUiUpdater uploadStateObserver = new PhotosUiUpdater(this, 0);
        FunctionObserver uploadStateFunctionObserver = new FunctionObserver(3, uploadStateObserver);
        uploadStateLiveData.observe(uploadStateLifecycleOwner, uploadStateFunctionObserver);

        // The reference is a scanned code: the camera screen hands it on as the fragment result
        // "result" (as IScannerFragment takes it for its list).
        getParentFragmentManager().setFragmentResultListener("result", getViewLifecycleOwner(),
                (key, bundle) -> this.getViewModel().reference.setValue(bundle.getString("result")));

        // The view owner's lifecycleScope cancels this collector when the view is destroyed;
        // DEFAULT start schedules it at once on the scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(
                        getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new PhotosLifecycleCollector(this).collect(continuation)
        );
    }

    public final PhotosViewModel getViewModel() {
        // createViewModelLazy looks the instance up in the owner's store on the first call and
        // returns the same one afterwards.
        return (PhotosViewModel) this.viewModel.getValue();
    }

    public final void updateUploadButtonVisibility() {
        boolean hasReference = false;
        // getValue is null until reference has been set, for instance before any fragment result
        // arrives, and null counts as no reference.
        CharSequence reference = (CharSequence) this.getViewModel().reference.getValue();
        if (reference != null) {
            boolean isEmpty;
            if (reference.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            hasReference = !isEmpty;
        }

        ArrayList photoList = (ArrayList) this.getViewModel().photoList.getValue();
        // A null list counts as size 0.
        boolean hasPhotos = (photoList != null ? photoList.size() : 0) > 0;

        // A null state is not UPLOADING, so it counts as no upload running.
        boolean isUploading = this.getViewModel().uploadState.getValue() == UploadState.UPLOADING;

        // Example: reference "x", two photos and a state other than UPLOADING show it. An empty
        // or null list hides it.
        int visibility = View.VISIBLE;
        PhotosBinding binding = this.binding;
        // Shown only with a reference, at least one photo and no upload running
        if (!hasReference || !hasPhotos || isUploading) {
            visibility = View.GONE;
        }

        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        binding.uploadButton.setVisibility(visibility);
    }
}
