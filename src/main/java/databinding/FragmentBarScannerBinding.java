/*
 * Binds the bar-scanner layout's views by id in one pass. bind looks up each id in a fixed order,
 * fails with the resource name of the first id it cannot find, and hands the found views to the
 * private constructor, which casts each slot to its field's type. The id array and the
 * constructor's indices must stay in the same order, because slot i of one is cast into the field
 * at index i of the other. The root view is not looked up; bind casts it to LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavex.app.R;

/**
 * View binding of fragment_bar_scanner (BarScannerFragment): one field per view with an id, named as
 * the id; bind() fails on the first one missing.
 */
public final class FragmentBarScannerBinding {
    /**
     * The root itself is cast in bind rather than found by id, so it has no slot in views.
     */
    public final LinearLayout root;
    public final LinearLayout topBar;
    public final ImageView backButton;
    public final TextView statusText;
    public final TextView countText;
    public final ImageView torchButton;
    public final ImageView flashButton;
    public final ImageView switchButton;
    public final ImageView closeButton;
    public final FrameLayout cameraContainer;
    public final PreviewView previewView;
    public final View viewfinderDim;
    public final FrameLayout cameraFrame;
    public final View viewfinderOverlay;
    public final View scanLine;
    public final View iconMarker;
    public final ImageView imgStandBy;
    public final TextView tvUploadStatus;
    public final TextView tvDeviceZoom;
    public final ImageView backArrow;
    public final ImageView overlayButton;
    public final FrameLayout captureControls;
    public final FrameLayout captureRow;
    public final ImageView shutterButton;
    public final TextView captureHint;
    public final ImageView capturePreview;
    public final View captureFlash;
    public final LinearLayout captureActions;
    public final LinearLayout panelUploadLoadIndicator;
    public final ProgressBar progressBar;
    public final LinearLayout cameraSection;
    public final LinearLayout uploadSection;
    public final TextView tvTargetBarCode;
    public final TextView tvBarlistSub;
    public final ImageView clearSelectionButton;
    public final ImageView deleteButton;
    public final TextView tvEmptyList;
    public final RecyclerView resultList;
    public final Button submitButton;
    public final Button uploadButton;
    public final Button retryButton;
    public final LinearLayout photoSection;
    public final LinearLayout captureHeader;
    public final TextView captureCount;
    public final LinearLayout containerScannedData;
    public final TextView panelCaptionEmpty;
    public final TextView tvCaptionSub;
    public final RecyclerView photoList;
    public final LinearLayout containerFooterPhotos;
    public final Button captureButton;
    public final Button clearButton;
    public final Button doneButton;
    public final Button cancelButton;
    public final Button btnAddGallery;
    public final LinearLayout captureFooter;

    /**
     * Private, so only bind builds it, and only after every slot is known to be non-null. Each
     * cast throws ClassCastException if the layout uses another view class for that id; for
     * example, a TextView where views[28] expects a ProgressBar.
     */
    private FragmentBarScannerBinding(LinearLayout root, View[] views) {
        this.root = root;
        // Slot 0 matches R.id.topBar, the first entry of bind's id array. Inserting or removing an
        // id there shifts every index after it.
        this.topBar = (LinearLayout) views[0];
        this.backButton = (ImageView) views[1];
        this.statusText = (TextView) views[2];
        this.countText = (TextView) views[3];
        this.torchButton = (ImageView) views[4];
        this.flashButton = (ImageView) views[5];
        this.switchButton = (ImageView) views[6];
        this.closeButton = (ImageView) views[7];
        this.cameraContainer = (FrameLayout) views[8];
        this.previewView = (PreviewView) views[9];
        // Fields typed as plain View accept any view class, so their casts cannot fail.
        this.viewfinderDim = (View) views[10];
        this.cameraFrame = (FrameLayout) views[11];
        this.viewfinderOverlay = (View) views[12];
        this.scanLine = (View) views[13];
        this.iconMarker = (View) views[14];
        this.imgStandBy = (ImageView) views[15];
        this.tvUploadStatus = (TextView) views[16];
        this.tvDeviceZoom = (TextView) views[17];
        this.backArrow = (ImageView) views[18];
        this.overlayButton = (ImageView) views[19];
        this.captureControls = (FrameLayout) views[20];
        this.captureRow = (FrameLayout) views[21];
        this.shutterButton = (ImageView) views[22];
        this.captureHint = (TextView) views[23];
        this.capturePreview = (ImageView) views[24];
        this.captureFlash = (View) views[25];
        this.captureActions = (LinearLayout) views[26];
        this.panelUploadLoadIndicator = (LinearLayout) views[27];
        this.progressBar = (ProgressBar) views[28];
        this.cameraSection = (LinearLayout) views[29];
        this.uploadSection = (LinearLayout) views[30];
        this.tvTargetBarCode = (TextView) views[31];
        this.tvBarlistSub = (TextView) views[32];
        this.clearSelectionButton = (ImageView) views[33];
        this.deleteButton = (ImageView) views[34];
        this.tvEmptyList = (TextView) views[35];
        // Index 36 is resultList, the 37th id in bind's array. The array line running from
        // tvBarlistSub to submitButton holds six ids, so count across lines when editing.
        this.resultList = (RecyclerView) views[36];
        this.submitButton = (Button) views[37];
        this.uploadButton = (Button) views[38];
        this.retryButton = (Button) views[39];
        this.photoSection = (LinearLayout) views[40];
        this.captureHeader = (LinearLayout) views[41];
        this.captureCount = (TextView) views[42];
        this.containerScannedData = (LinearLayout) views[43];
        this.panelCaptionEmpty = (TextView) views[44];
        this.tvCaptionSub = (TextView) views[45];
        this.photoList = (RecyclerView) views[46];
        this.containerFooterPhotos = (LinearLayout) views[47];
        this.captureButton = (Button) views[48];
        this.clearButton = (Button) views[49];
        this.doneButton = (Button) views[50];
        this.cancelButton = (Button) views[51];
        this.btnAddGallery = (Button) views[52];
        // views[53] is the last slot, so the id array must hold exactly 54 entries. Extra ids past
        // index 53 are ignored, and a shorter array makes a read here throw
        // ArrayIndexOutOfBoundsException.
        this.captureFooter = (LinearLayout) views[53];
    }

    /**
     * Expects the inflated fragment_bar_scanner root. That root must be a LinearLayout, or the
     * final cast throws after all the lookups succeed.
     */
    public static FragmentBarScannerBinding bind(View rootView) {
        int[] ids = {
                R.id.topBar, R.id.backButton, R.id.statusText, R.id.countText, R.id.torchButton,
                R.id.flashButton, R.id.switchButton, R.id.closeButton, R.id.cameraContainer,
                R.id.previewView, R.id.viewfinderDim, R.id.cameraFrame, R.id.viewfinderOverlay,
                R.id.scanLine, R.id.iconMarker, R.id.imgStandBy, R.id.tvUploadStatus,
                R.id.tvDeviceZoom, R.id.backArrow, R.id.overlayButton, R.id.captureControls,
                R.id.captureRow, R.id.shutterButton, R.id.captureHint, R.id.capturePreview,
                R.id.captureFlash, R.id.captureActions, R.id.panelUploadLoadIndicator,
                R.id.progressBar, R.id.cameraSection, R.id.uploadSection, R.id.tvTargetBarCode,
                R.id.tvBarlistSub, R.id.clearSelectionButton, R.id.deleteButton, R.id.tvEmptyList, R.id.resultList, R.id.submitButton,
                R.id.uploadButton, R.id.retryButton, R.id.photoSection, R.id.captureHeader,
                R.id.captureCount, R.id.containerScannedData, R.id.panelCaptionEmpty,
                R.id.tvCaptionSub, R.id.photoList, R.id.containerFooterPhotos, R.id.captureButton,
                R.id.clearButton, R.id.doneButton, R.id.cancelButton, R.id.btnAddGallery,
                R.id.captureFooter
        };
        // views is filled in id order, so views[i] is the view for ids[i].
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches the whole subtree under rootView, including rootView itself,
            // so nested views are found as well.
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id, and no binding is built. getResourceName turns
                // the int id into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Reached only when all 54 lookups have succeeded.
        return new FragmentBarScannerBinding((LinearLayout) rootView, views);
    }
}
