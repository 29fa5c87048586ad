/*
 * One click listener serves several buttons of PhotosFragment, and kind chooses the action. 0 pops
 * the back stack and 1 opens the camera screen or asks for permission. 2 creates a cache file,
 * stores its FileProvider URI in photoUri and passes it to pickImageLauncher. 3 starts
 * takePhotoLauncher with an image MIME filter, and any other value runs checkSavedLogin with a
 * PhotosUiUpdater of kind 1.
 */
package app.photos;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.R;
import com.taltavex.app.fragments.photosfragment.PhotosFragment;

import java.io.File;

public final class PhotosClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotosFragment fragment;

    public PhotosClickListener(PhotosFragment photosFragment, int i) {
        this.kind = i;
        this.fragment = photosFragment;
    }

    @Override
    public final void onClick(View view) {
        PhotosFragment photosFragment = this.fragment;
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(photosFragment).popBackStack();
                break;
            case 1:
                // Requests permission when it is missing; when it is already granted, the camera
                // screen opens to read the reference.
                if (ContextCompat.checkSelfPermission(photosFragment.requireContext(), "android.permission.CAMERA") != 0) {
                    // Both permission requests in this class use request code 0.
                    ActivityCompat.requestPermissions(photosFragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 0);
                } else {
                    NavHostFragment.findNavController(photosFragment).navigate(R.id.cameraFragment);
                }
                break;
            case 2:
                // A result of 0 is PERMISSION_GRANTED, so this branch checks the granted case
                // first, the reverse order of case 1.
                if (ContextCompat.checkSelfPermission(photosFragment.requireContext(), "android.permission.CAMERA") == 0) {
                    File cacheDir = photosFragment.requireContext().getCacheDir();
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append("photo_");
                    // The name has the form photo_<millis>.jpg, so two clicks in the same
                    // millisecond give the same file name.
                    nameBuilder.append(System.currentTimeMillis());
                    nameBuilder.append(".jpg");
                    File file = new File(cacheDir, nameBuilder.toString());
                    // photoUri is set before launching so PickResultHandler kind 0 can read it
                    // when the result arrives. The authority is the package name plus .provider.
                    photosFragment.photoUri = FileProvider.getUriForFile(photosFragment.requireContext(), photosFragment.requireContext().getPackageName() + ".provider", file);
                    photosFragment.pickImageLauncher.launch(photosFragment.photoUri);
                } else {
                    ActivityCompat.requestPermissions(photosFragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 0);
                }
                break;
            case 3:
                photosFragment.takePhotoLauncher.launch("image/*");
                break;
            default:
                photosFragment.checkSavedLogin(new PhotosUiUpdater(photosFragment, 1));
                break;
        }
    }
}
