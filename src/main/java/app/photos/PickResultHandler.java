/*
 * Activity-result callback for PhotosFragment whose kind decides how results are added to the view
 * model's photoList. Kind 0 takes a Boolean and, when it is true, appends the photoUri that
 * PhotosClickListener stored before launching. Any other kind takes a list of picked URIs and
 * appends each one.
 */
package app.photos;

import androidx.activity.result.ActivityResultCallback;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.taltavex.app.fragments.photosfragment.PhotosFragment;
import com.taltavex.app.fragments.photosfragment.PhotosViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PickResultHandler implements ActivityResultCallback {
    public final int kind;
    public final PhotosFragment fragment;

    public PickResultHandler(PhotosFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        PhotosFragment photosFragment;
        Uri uri;
        switch (this.kind) {
            case 0:
                // Nothing is added when the result is false or when no photoUri was stored.
                if (!((Boolean) result).booleanValue() || (uri = (photosFragment = this.fragment).photoUri) == null) {
                    return;
                }
                MutableLiveData photoList = photosFragment.getViewModel().photoList;
                ArrayList arrayList = (ArrayList) photoList.getValue();
                // A missing list starts a fresh ArrayList; otherwise the current list is extended
                // in place and posted again.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(uri);
                photoList.postValue(arrayList);
                return;
            default:
                List uris = (List) result;
                Intrinsics.checkNotNullParameter(uris, "uris");
                // Each URI reads the current value and posts it again; an empty URI list changes
                // nothing.
                for (Uri pickedUri : (List<Uri>) uris) {
                    PhotosViewModel viewModel = this.fragment.getViewModel();
                    Intrinsics.checkNotNullParameter(pickedUri, "uri");
                    MutableLiveData pickedList = viewModel.photoList;
                    ArrayList arrayList2 = (ArrayList) pickedList.getValue();
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList2.add(pickedUri);
                    pickedList.postValue(arrayList2);
                }
                return;
        }
    }
}
