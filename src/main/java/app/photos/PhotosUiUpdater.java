/*
 * One Function1 callback class whose kind picks how PhotosFragment reacts to a value. 0 takes an
 * UploadState and toggles progress and buttons, and 1 takes a Boolean from checkSavedLogin. 2
 * takes an index and removes that photo, and 3 takes the reference string and updates the
 * reference views. Any other kind takes the photo list and refreshes the count, visibility and
 * adapter. Every branch returns Unit, and every binding read throws
 * UninitializedPropertyAccessException while fragment.binding is null, so these callbacks must run
 * only while the view binding is set.
 */
package app.photos;

import binding.PhotosBinding;
import com.taltavex.app.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ui.ImageAdapter;

import com.google.android.material.button.MaterialButton;
import com.taltavex.app.fragments.photosfragment.PhotosFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PhotosUiUpdater implements Function1 {
    /**
     * Set once in the constructor; it selects the branch taken in invoke.
     */
    public final int kind;
    public final PhotosFragment fragment;

    public PhotosUiUpdater(PhotosFragment photosFragment, int i) {
        this.kind = i;
        this.fragment = photosFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        PhotosFragment photosFragment = this.fragment;
        switch (this.kind) {
            case 0:
                UploadState uploadState = (UploadState) value;
                // Only UPLOADING counts as busy; IDLE or any other state, including null, leaves
                // the controls usable.
                boolean uploading = uploadState == UploadState.UPLOADING;
                // 0 is View.VISIBLE and 8 is View.GONE, here and in every visibility call below.
                PhotosBinding photosBinding = photosFragment.binding;
                if (photosBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) photosBinding.progressLayout).setVisibility(uploading ? 0 : 8);
                PhotosBinding photosBinding2 = photosFragment.binding;
                if (photosBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View materialButton = (MaterialButton) photosBinding2.uploadButton;
                // The upload button is forced to GONE during upload but otherwise keeps the
                // visibility it already has; showing it again is left to
                // updateUploadButtonVisibility.
                materialButton.setVisibility(uploading ? 8 : materialButton.getVisibility());
                // The camera, gallery and scan buttons are disabled together while uploading and
                // re-enabled once the state leaves UPLOADING.
                PhotosBinding photosBinding3 = photosFragment.binding;
                if (photosBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialButton) photosBinding3.cameraButton).setEnabled(!uploading);
                PhotosBinding photosBinding4 = photosFragment.binding;
                if (photosBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialButton) photosBinding4.galleryButton).setEnabled(!uploading);
                PhotosBinding photosBinding5 = photosFragment.binding;
                if (photosBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialButton) photosBinding5.scanButton).setEnabled(!uploading);
                return unit;
            case 1:
                // False asks for confirmation, then navigates. True shows the count dialog only
                // when reference holds a string; a null there shows nothing.
                if (!((Boolean) value).booleanValue()) {
                    photosFragment.showLogoutConfirm(new UploadAction(photosFragment, 0));
                } else {
                    ArrayList list = (ArrayList) photosFragment.getViewModel().photoList.getValue();
                    // A missing photo list counts as 0 items in the dialog.
                    int size = list != null ? list.size() : 0;
                    String itemType = (String) photosFragment.getViewModel().reference.getValue();
                    if (itemType != null) {
                        photosFragment.showItemsCountDialog(size, itemType, new UploadAction(photosFragment, 1));
                    }
                }
                return unit;
            case 2:
                // An index outside the list is ignored: with 3 photos, index 3 or -1 changes
                // nothing, while index 1 removes the second photo.
                int index = ((Integer) value).intValue();
                MutableLiveData photoList = photosFragment.getViewModel().photoList;
                ArrayList arrayList = (ArrayList) photoList.getValue();
                if (arrayList != null && index >= 0 && index < arrayList.size()) {
                    // The list is changed in place and the same instance is posted, so any other
                    // holder of this ArrayList sees the removal as well.
                    arrayList.remove(index);
                    photoList.postValue(arrayList);
                }
                return unit;
            case 3:
                String reference = (String) value;
                // A null or empty reference resets the screen: the text is cleared, the
                // placeholder hint is shown, the reference row is hidden and the instruction asks
                // for a scan first.
                if (reference == null || reference.length() == 0) {
                    PhotosBinding photosBinding6 = photosFragment.binding;
                    if (photosBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) photosBinding6.referenceText).setText("");
                    PhotosBinding photosBinding7 = photosFragment.binding;
                    if (photosBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) photosBinding7.referenceText).setHint(photosFragment.getString(R.string.lbl_ref_placeholder));
                    PhotosBinding photosBinding8 = photosFragment.binding;
                    if (photosBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) photosBinding8.referenceLayout).setVisibility(8);
                    PhotosBinding photosBinding9 = photosFragment.binding;
                    if (photosBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) photosBinding9.instructionText).setText(photosFragment.getString(R.string.lbl_ref_scan_first));
                } else {
                    // A non-empty reference is shown in its row, and the instruction switches to
                    // asking for photos.
                    PhotosBinding photosBinding10 = photosFragment.binding;
                    if (photosBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) photosBinding10.referenceText).setText(reference);
                    PhotosBinding photosBinding11 = photosFragment.binding;
                    if (photosBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) photosBinding11.referenceLayout).setVisibility(0);
                    PhotosBinding photosBinding12 = photosFragment.binding;
                    if (photosBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) photosBinding12.instructionText).setText(photosFragment.getString(R.string.lbl_ref_add_photos));
                }
                // Both paths refresh the upload button after the reference views change.
                photosFragment.updateUploadButtonVisibility();
                return unit;
            default:
                ArrayList photos = (ArrayList) value;
                // A null list is treated as empty, so the count text shows 0.
                int photoCount = photos != null ? photos.size() : 0;
                PhotosBinding photosBinding13 = photosFragment.binding;
                if (photosBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) photosBinding13.photoCountText).setText(photosFragment.getString(R.string.lbl_ref_photo_count, Integer.valueOf(photoCount)));
                // The instruction and the recycler are never visible together: with 0 photos the
                // instruction shows and the recycler is gone, and with 2 photos it is the other
                // way round.
                PhotosBinding photosBinding14 = photosFragment.binding;
                if (photosBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) photosBinding14.instructionText).setVisibility(photoCount == 0 ? 0 : 8);
                PhotosBinding photosBinding15 = photosFragment.binding;
                if (photosBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) photosBinding15.photoRecycler).setVisibility(photoCount == 0 ? 8 : 0);
                // photoAdapter is checked the same way and throws when it has not been set.
                ImageAdapter imageAdapter = photosFragment.photoAdapter;
                if (imageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
                    throw null;
                }
                // The adapter never receives null; an empty list is passed instead.
                imageAdapter.submitImages(photos == null ? new ArrayList() : photos);
                photosFragment.updateUploadButtonVisibility();
                return unit;
        }
    }
}
