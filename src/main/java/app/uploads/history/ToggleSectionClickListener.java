/*
 * Routes clicks on the upload history screen to the fragment that owns it. A section number fixed
 * at construction chooses between navigating up through the fragment's navigation controller and
 * toggling one of four collapsible sections. To toggle, it reads the fragment's binding, takes
 * that section's content layout and toggle text view, and passes them with a string key to the
 * fragment's toggleSection. The binding must be set before a toggle click arrives; until then such
 * a click throws instead of acting.
 */
package app.uploads.history;

import androidx.navigation.fragment.NavHostFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavex.app.fragments.uploads.UploadHistoryFragment;

import databinding.UploadHistoryBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler of the upload history screen: section 0 navigates back,
 * the other sections expand or collapse one of the four lists.
 */
public final class ToggleSectionClickListener implements View.OnClickListener {
    /**
     * 0 navigates up, 1 uploaded barcodes, 2 uploaded photos and 3 scheduled barcodes. Any other
     * value, negative ones included, toggles the scheduled photos section.
     */
    public final int section;

    /**
     * The binding is read through this reference on every click, not at construction, so the views
     * used are those of the binding the fragment holds at click time.
     */
    public final UploadHistoryFragment fragment;

    /**
     * One instance is made per clickable control, each with its own section number.
     */
    public ToggleSectionClickListener(UploadHistoryFragment fragment, int section) {
        this.section = section;
        this.fragment = fragment;
    }

    /**
     * The clicked view is not read; the action depends only on section.
     */
    @Override
    public final void onClick(View view) {
        switch (this.section) {
            case 0:
                // Navigation goes through the fragment's own controller, so the click acts on the
                // back stack of the host that shows this fragment.
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            case 1:
                // Each toggle branch reads the binding twice and checks it each time, so a binding
                // cleared between the two reads still throws instead of passing null on.
                UploadHistoryFragment uploadHistoryFragment = fragment;
                UploadHistoryBinding binding1 = uploadHistoryFragment.binding;
                if (binding1 == null) {
                    // Throws the Kotlin uninitialized-property exception naming "binding"; the
                    // throw null after it is never reached and only ends the branch for the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout uploadedBarcodesContent = binding1.contentUploadedBarcodes;
                Intrinsics.checkNotNullExpressionValue(uploadedBarcodesContent, "contentUploadedBarcodes");
                UploadHistoryBinding binding2 = uploadHistoryFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView uploadedBarcodesToggle = binding2.btnToggleUploadedBarcodes;
                Intrinsics.checkNotNullExpressionValue(uploadedBarcodesToggle, "btnToggleUploadedBarcodes");
                // Key, content layout and toggle view must all belong to the same section, because
                // toggleSection receives them together. A branch copied for a new section has to
                // change all three.
                uploadHistoryFragment.toggleSection("uploadedBarcodes", uploadedBarcodesContent, uploadedBarcodesToggle);
                break;
            case 2:
                UploadHistoryFragment uploadHistoryFragment2 = fragment;
                UploadHistoryBinding binding3 = uploadHistoryFragment2.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout uploadedPhotosContent = binding3.contentUploadedPhotos;
                Intrinsics.checkNotNullExpressionValue(uploadedPhotosContent, "contentUploadedPhotos");
                UploadHistoryBinding binding4 = uploadHistoryFragment2.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView uploadedPhotosToggle = binding4.btnToggleUploadedPhotos;
                Intrinsics.checkNotNullExpressionValue(uploadedPhotosToggle, "btnToggleUploadedPhotos");
                // Same steps as the uploaded barcodes branch, with the uploaded photos layout,
                // toggle and key.
                uploadHistoryFragment2.toggleSection("uploadedPhotos", uploadedPhotosContent, uploadedPhotosToggle);
                break;
            case 3:
                UploadHistoryFragment uploadHistoryFragment3 = fragment;
                UploadHistoryBinding binding5 = uploadHistoryFragment3.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout scheduledBarcodesContent = binding5.contentScheduledBarcodes;
                Intrinsics.checkNotNullExpressionValue(scheduledBarcodesContent, "contentScheduledBarcodes");
                UploadHistoryBinding binding6 = uploadHistoryFragment3.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView scheduledBarcodesToggle = binding6.btnToggleScheduledBarcodes;
                Intrinsics.checkNotNullExpressionValue(scheduledBarcodesToggle, "btnToggleScheduledBarcodes");
                // Same steps, with the scheduled barcodes layout, toggle and key.
                uploadHistoryFragment3.toggleSection("scheduledBarcodes", scheduledBarcodesContent, scheduledBarcodesToggle);
                break;
            // Catches 4 and every number not matched above, so any unlisted section toggles
            // scheduled photos.
            default:
                UploadHistoryFragment uploadHistoryFragment4 = fragment;
                UploadHistoryBinding binding7 = uploadHistoryFragment4.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout scheduledPhotosContent = binding7.contentScheduledPhotos;
                Intrinsics.checkNotNullExpressionValue(scheduledPhotosContent, "contentScheduledPhotos");
                UploadHistoryBinding binding8 = uploadHistoryFragment4.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView scheduledPhotosToggle = binding8.btnToggleScheduledPhotos;
                Intrinsics.checkNotNullExpressionValue(scheduledPhotosToggle, "btnToggleScheduledPhotos");
                // The key must match the one the fragment expects for the scheduled photos
                // section.
                uploadHistoryFragment4.toggleSection("scheduledPhotos", scheduledPhotosContent, scheduledPhotosToggle);
                break;
        }
    }
}
