package com.taltavex.app.fragments.photosfragment;

import J4.f_2;

import O1.D2_2;
import O1.l3_2;

import U4.c_2;
import U4.d_2;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.I_2;
import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barscanner.FunctionObserver;
import app.barscanner.LazyFragmentProvider;

import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;

import databinding.PhotosBinding;

import h5.s;

import java.util.ArrayList;

import app.auth.login.LazyOwnerInitializer;
import app.auth.login.OwnerStoreProvider;
import app.auth.login.ViewModelFactory;

import o0.Y_2;
import o0.m_2;

import app.photos.HiltFragmentBase;
import app.photos.PhotosClickListener;
import app.photos.PhotosLifecycleCollector;
import app.photos.PhotosUiUpdater;
import app.photos.PickResultHandler;
import app.photos.UploadState;

import r5.x_2;

import app.scan.ui.ImageAdapter;

@AndroidEntryPoint
public final class PhotosFragment extends HiltFragmentBase {
    public ImageAdapter photoAdapter;
    public Uri photoUri;
    public PhotosBinding binding;
    public final f_2 viewModel;
    public final m_2 pickImageLauncher;
    public final m_2 takePhotoLauncher;

    /**
     * The fields are final, so the view model and both result launchers are built once per
     * instance here. The two launchers differ in their contract argument and in the handler index
     * passed to PickResultHandler.
     */
    public PhotosFragment() {
        LazyFragmentProvider ownerProducer = new LazyFragmentProvider(11, this);

        LazyOwnerInitializer ownerInitializer = new LazyOwnerInitializer(ownerProducer, 1);
        c_2 owner = l3_2.a(d_2.NONE, ownerInitializer);

        // getViewModel() obtains the instance through viewModel.getValue().
        this.viewModel = w4.d_2.a(this,
                s.a(PhotosViewModel.class),
                new OwnerStoreProvider(owner, 2),
                new OwnerStoreProvider(owner, 3),
                new ViewModelFactory(this, owner, 1)
        );

        e.a_2 contract = new e.a_2(4);

        PickResultHandler pickImageCallback = new PickResultHandler(this, 0);

        m_2 activityResultLauncher = Q(pickImageCallback, contract);
        this.pickImageLauncher = activityResultLauncher;

        e.a_2 takePhotoContract = new e.a_2(0);

        PickResultHandler takePhotoCallback = new PickResultHandler(this, 1);
        m_2 takePhotoResultLauncher = Q(takePhotoCallback, takePhotoContract);
        this.takePhotoLauncher = takePhotoResultLauncher;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558455, container, false);
        // id is overwritten before every lookup, so when a lookup returns null the exception below
        // names the first view that is missing, not a later one.
        int id = 2131361923;
        ImageView imageView = (ImageView) D2_2.a(v, id);
        if (imageView != null) {
            id = 2131361934;
            MaterialButton button = (MaterialButton) D2_2.a(v, id);
            if (button != null) {
                id = 2131361938;
                MaterialButton button2 = (MaterialButton) D2_2.a(v, id);
                if (button2 != null) {
                    id = 2131361941;
                    MaterialButton button3 = (MaterialButton) D2_2.a(v, id);
                    if (button3 != null) {
                        id = 2131361947;
                        MaterialButton uploadButton = (MaterialButton) D2_2.a(v, id);
                        if (uploadButton != null) {
                            id = 2131362169;
                            LinearLayout layout = (LinearLayout) D2_2.a(v, id);
                            if (layout != null) {
                                id = 2131362171;
                                LinearLayout secondLayout = (LinearLayout) D2_2.a(v, id);
                                if (secondLayout != null) {
                                    id = 2131362313;
                                    RecyclerView recyclerView = (RecyclerView) D2_2.a(v, id);
                                    if (recyclerView != null) {
                                        id = 2131362462;
                                        TextView textView = (TextView) D2_2.a(v, id);
                                        if (textView != null) {
                                            id = 2131362476;
                                            TextView textView2 = (TextView) D2_2.a(v, id);
                                            if (textView2 != null) {
                                                id = 2131362481;
                                                TextView textView3 = (TextView) D2_2.a(v, id);
                                                if (textView3 != null) {
                                                    // The layout's root must itself be a LinearLayout,
                                                    // or this cast throws ClassCastException.
                                                    LinearLayout root = (LinearLayout) v;
                                                    PhotosBinding binding = new PhotosBinding();
                                                    binding.imageView = imageView;
                                                    binding.button = button;
                                                    binding.button1 = button2;
                                                    binding.button2 = button3;
                                                    binding.uploadButton = uploadButton;
                                                    binding.layout = layout;
                                                    binding.layout1 = secondLayout;
                                                    binding.recyclerView = recyclerView;
                                                    binding.textView = textView;
                                                    binding.textView1 = textView2;
                                                    binding.textView2 = textView3;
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
        // Reached only when a required view is absent. No partial binding is stored, so
        // this.binding keeps its previous value.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void N(View view) {
        // Each call creates a new adapter and replaces the one from any earlier call.
        this.photoAdapter = new ImageAdapter();
        PhotosBinding binding = this.binding;
        RecyclerView recyclerView = binding.recyclerView;
        S();
        GridLayoutManager layoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        PhotosBinding adapterBinding = this.binding;
        ImageAdapter adapter = this.photoAdapter;
        adapterBinding.recyclerView.setAdapter(adapter);
        ImageAdapter imageAdapter = this.photoAdapter;
        PhotosUiUpdater adapterClickListener = new PhotosUiUpdater(this, 2);
        imageAdapter.onItemClick = adapterClickListener;
        PhotosBinding imageBinding = this.binding;
        ImageView bindingImageView = imageBinding.imageView;
        PhotosClickListener imageClickListener = new PhotosClickListener(this, 0);
        bindingImageView.setOnClickListener(imageClickListener);
        PhotosBinding firstButtonBinding = this.binding;
        MaterialButton firstButton = firstButtonBinding.button1;
        PhotosClickListener firstButtonListener = new PhotosClickListener(this, 1);
        firstButton.setOnClickListener(firstButtonListener);
        PhotosBinding secondButtonBinding = this.binding;
        PhotosClickListener secondButtonListener = new PhotosClickListener(this, 2);
        secondButtonBinding.button2.setOnClickListener(secondButtonListener);
        PhotosBinding buttonBinding = this.binding;
        PhotosClickListener buttonListener = new PhotosClickListener(this, 3);
        buttonBinding.button.setOnClickListener(buttonListener);
        PhotosBinding uploadBinding = this.binding;
        PhotosClickListener uploadListener = new PhotosClickListener(this, 4);
        uploadBinding.uploadButton.setOnClickListener(uploadListener);
        // Three LiveData fields are observed against the owner from q(). Each observer is a
        // PhotosUiUpdater, told apart only by its integer argument (3, 4 and 0).
        I_2 errorStateLiveData = this.getViewModel().errorState;
        Y_2 viewLifecycleOwner = q();
        PhotosUiUpdater errorStateObserver = new PhotosUiUpdater(this, 3);

        FunctionObserver functionObserver = new FunctionObserver(3, errorStateObserver);
        errorStateLiveData.observe(viewLifecycleOwner, functionObserver);

        I_2 photoListLiveData = this.getViewModel().photoList;
        Y_2 photoListLifecycleOwner = q();
        PhotosUiUpdater photoListObserver = new PhotosUiUpdater(this, 4);
        FunctionObserver photoListFunctionObserver = new FunctionObserver(3, photoListObserver);
        photoListLiveData.observe(photoListLifecycleOwner, photoListFunctionObserver);

        I_2 uploadStateLiveData = this.getViewModel().uploadState;
        Y_2 uploadStateLifecycleOwner = q();
        PhotosUiUpdater uploadStateObserver = new PhotosUiUpdater(this, 0);
        FunctionObserver uploadStateFunctionObserver = new FunctionObserver(3, uploadStateObserver);
        uploadStateLiveData.observe(uploadStateLifecycleOwner, uploadStateFunctionObserver);

        x_2.o(i0_2.g(
                        q()),
                null,
                new PhotosLifecycleCollector(this, null),
                3
        );
    }

    public final PhotosViewModel getViewModel() {
        return (PhotosViewModel) this.viewModel.getValue();
    }

    /**
     * Reads the current values of all three LiveData fields, so it gives the same result whichever
     * of them changed last.
     */
    public final void updateUploadButtonVisibility() {
        boolean hasErrorText = false;
        // A null value is treated the same as empty text.
        CharSequence errorText = (CharSequence) this.getViewModel().errorState.getValue();
        if (errorText != null) {
            boolean isEmpty;
            if (errorText.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            hasErrorText = !isEmpty;
        }

        ArrayList photoList = (ArrayList) this.getViewModel().photoList.getValue();
        // A list that has not been set yet (null) counts as zero photos.
        boolean hasPhotos = (photoList != null ? photoList.size() : 0) > 0;

        boolean isUploading = this.getViewModel().uploadState.getValue() == UploadState.UPLOADING;

        // 0 and 8 are View.VISIBLE and View.GONE. Example: error text "x", two photos and a state
        // other than UPLOADING give 0. An empty or null list gives 8.
        int visibility = 0;
        PhotosBinding binding = this.binding;
        // Shown only with non-empty text, at least one photo and no upload running
        if (!hasErrorText || !hasPhotos || isUploading) {
            visibility = 8;
        }

        binding.uploadButton.setVisibility(visibility);
    }
}
