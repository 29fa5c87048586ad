/*
 * Turns values pushed by the barcode scanner fragment's observers and callbacks into changes to
 * that fragment's views, camera, dialogs and photo list. Each instance is bound to one fragment
 * and one kind number, and invoke switches on that kind to decide how to read the value it is
 * given. All state lives in the fragment and its view model: the handler reads and writes the
 * binding, adapters, camera manager and LiveData fields there and keeps none of its own. Several
 * branches check viewModel.isPScan and fragment.uiMode, so the same event updates different views
 * in photo-scan and capture modes.
 */
package app.barscanner

import app.scan.ui.BarCodeDiffCallback
import app.scan.ui.ImageAdapter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.taltavex.app.R
import com.taltavex.app.fragments.BarScannerFragment
import com.taltavex.app.models.BarCode
import com.taltavex.app.models.IScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.upload.ScanState

/**
 * One callback type serves many observers: kind selects the branch, and value is cast to the type
 * that branch expects, so a mismatched value throws ClassCastException.
 */
class ScannerEventHandler(
    val fragment: BarScannerFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch ends by returning Unit; the Any? result only satisfies Function1. The branch is
     * fixed at construction, so a handler built with the wrong kind casts its value to the wrong
     * type.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> { // State Observer
                val scanner = value as IScanner
                // count drives both the count text and the visibility toggles below, e.g. three
                // codes show the list, hide the empty label and name the first code as the upload
                // target.
                val count = scanner.list.size

                // Update the list of codes
                with(fragment.binding) {
                    countText.text = fragment.getString(R.string.barcode_scanner_barcodes_count, count)

                    // With no codes the list, target text and upload button are all cleared or
                    // hidden. The else branch re-shows the upload button only when no upload is
                    // running, so it stays hidden during an upload.
                    if (count == 0) {
                        resultList.visibility = View.GONE
                        tvEmptyList.visibility = View.VISIBLE
                        tvTargetBarCode.text = ""
                        uploadButton.visibility = View.GONE
                    } else {
                        resultList.visibility = View.VISIBLE
                        tvEmptyList.visibility = View.GONE
                        val firstItem = scanner.list.first().barCode
                        tvTargetBarCode.text = fragment.getString(R.string.barcode_scanner_uploading_to, firstItem)

                        if (fragment.viewModel.uploadState.value != ScanState.UPLOADING) {
                            uploadButton.visibility = View.VISIBLE
                        }
                    }
                }

                // Diff the old list against the new one and dispatch the changes to the adapter
                val adapter = fragment.adapter
                val newList = scanner.list
                // The diff is computed before barCodes is replaced, so the callback is handed the
                // adapter while it still holds the previous list.
                val diffResult = DiffUtil.calculateDiff(BarCodeDiffCallback(adapter, newList))
                // The new list is set before dispatching so the adapter's counts match the changes
                // it is told about.
                // The adapter keeps a copy: the view model changes its list in place on a delete.
                adapter.barCodes = ArrayList(newList)
                diffResult.dispatchUpdatesTo(adapter)

                // Quick status
                if (scanner.list.isNotEmpty()) {
                    // Posting to the list's queue runs the status text change later on the main
                    // thread, after this call returns.
                    fragment.binding.resultList.post {
                        fragment.binding.tvBarlistSub.text = fragment.getString(
                            R.string.barcode_scanner_processed_count,
                            scanner.processedCnt
                        )
                    }
                }
            }

            1 -> { // Scan State
                // UPLOADING is not SCANNING, so an upload takes the stopped branch below as well
                // as showing the upload indicator.
                val state = value as ScanState
                val isUploading = state == ScanState.UPLOADING
                with(fragment.binding) {
                    panelUploadLoadIndicator.visibility = if (isUploading) View.VISIBLE else View.GONE

                    // In photo-scan mode this leaves the upload button alone. Otherwise it shows
                    // only when no upload runs and the scanner list has codes, and a null scanner
                    // state hides it.
                    if (!fragment.viewModel.isPScan) {
                        val scanner = fragment.viewModel.scannerState.value
                        uploadButton.visibility =
                            if (!isUploading && scanner != null && scanner.list.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    if(state == ScanState.SCANNING) {
                        imgStandBy.visibility = View.GONE
                        if (!fragment.viewModel.isPScan) tvUploadStatus.text = fragment.getString(R.string.uploading_to)

                        fragment.showProgressBar()
                        Log.d(fragment.TAG, "Scanner state SCANNING - camera start")

                        // startCamera is called only when no camera is held, so a repeated
                        // SCANNING state with the camera open does not call it again.
                        if (fragment.cameraManager.camera == null) {
                            fragment.cameraManager.startCamera()
                        }

                        // focusRunnable runs 2500 ms later; the stopped branch removes it so it
                        // does not fire after the camera stops.
                        fragment.mainHandler.postDelayed(fragment.focusRunnable, 2500L)
                    }
                    else // Stopped
                    {
                        if (!fragment.viewModel.isPScan) {
                            tvUploadStatus.text = fragment.getString(R.string.uploading_stopped)
                            imgStandBy.visibility = View.VISIBLE
                        }

                        // The marker animation is cancelled and dropped, and the marker hidden and
                        // moved back, so a later scan starts from that same position.
                        fragment.pulseAnimator?.cancel()
                        fragment.pulseAnimator = null
                        iconMarker.visibility = View.GONE
                        // Back to its starting position
                        iconMarker.translationY = 0f
                        Log.d(fragment.TAG, "Scanner state NOT SCANNING - camera stop")
                        fragment.cameraManager.stopCamera()
                        fragment.mainHandler.removeCallbacks(fragment.focusRunnable)

                        // lastValue and repeatCount are cleared while holding the processor's own
                        // lock, so the next scan starts with no remembered code and a zero count.
                        val processor = fragment.barcodeProcessor
                        synchronized(processor) {
                            processor.lastValue = ""
                            processor.repeatCount = 0
                        }
                    }
                }
            }

            2 -> { // Orientation request
                val lands = value as Boolean
                // Outside photo-scan mode the request is always applied; in photo-scan mode, only
                // while in CAPTURE. The activity is asked to rotate only when the request differs
                // from the current orientation, e.g. true while already landscape does nothing.
                if (!fragment.viewModel.isPScan || fragment.uiMode == ScanMode.CAPTURE) {
                    if (lands && !fragment.isLandscape) {
                        fragment.activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else if (!lands && fragment.isLandscape) {
                        fragment.activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }

            3 -> { // Flash on/off
                with(fragment.binding) {
                    // value must be a Boolean; true shows the torch button, false hides it.
                    torchButton.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                }
            }

            4 -> { //  Zoom change
                with(fragment.binding) {
                    // value must be an Int, formatted into the zoom text.
                    tvDeviceZoom.text = fragment.getString(R.string.barcode_scanner_zoom_level, value as Int)
                }
            }

            5 -> { // Delete item from list
                // An index outside the list, or a null photo list, is ignored without error.
                val pos = value as Int
                fragment.viewModel.photoUris.value?.let { currentList ->
                    if (pos in currentList.indices) {
                        // The list is changed in place and the same instance is posted back, so
                        // observers receive the removal on the main thread after postValue.
                        currentList.removeAt(pos)
                        fragment.viewModel.photoUris.postValue(currentList)
                    }
                }
            }

            6 -> { // Show CaptionDialog
                val uri = value as Uri
                val inflater = fragment.layoutInflater
                // The dialog view is inflated with no parent, and its children are looked up with
                // !!, so a layout missing any of these ids throws here.
                val view = inflater.inflate(R.layout.fragment_snapshot_editcaption, null)
                val builder = with (fragment.requireContext()) {
                    MaterialAlertDialogBuilder(this, R.style.AppAlertDialogTheme).setView(view)
                }

                val imageView = view.findViewById<ImageView>(R.id.dialog_image_viewer)!!
                val tvEtalonData = view.findViewById<TextView>(R.id.dialog_label_etalon)!!
                val etCaption = view.findViewById<TextView>(R.id.dialog_image_caption)!!
                val tvImageResol = view.findViewById<TextView>(R.id.resolution_info)!!
                val btnOk = view.findViewById<Button>(R.id.dialog_button_ok)!!

                // Reading the image runs on the IO dispatcher in the view lifecycle's scope, so it
                // is cancelled with the view. The views are filled and the dialog shown only after
                // switching back to Main.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val imageInfo = fragment.getImageFromUri(uri)

                    withContext(Dispatchers.Main) {
                        imageView.setImageBitmap(imageInfo.bitmap)
                        etCaption.text = imageInfo.filename
                        // The resolution line is filled from width, height and sizeMB even when no
                        // bitmap was decoded.
                        tvImageResol.text = view.context.getString(R.string.task_image_resolution_format, imageInfo.width, imageInfo.height, imageInfo.sizeMB)

                        // Without a bitmap the image background is cleared and the file name is
                        // shown in red at 14sp.
                        if(imageInfo.bitmap == null){
                            imageView.background = null
                            etCaption.setTextColor(builder.context.getColor(R.color.red_laser))
                            etCaption.textSize = 14f
                        }

                        builder.setCancelable(true)
                        // show() builds and displays the dialog; the returned dialog is the one
                        // the OK button dismisses.
                        val alertDialog = builder.show()

                        tvEtalonData.visibility = View.GONE
                        btnOk.setOnClickListener { alertDialog.dismiss() }
                    }
                }
            }

            7 -> { // Show Logout or Cancel
                // false asks for logout confirmation. true opens a count dialog for the current
                // work: photos in photo-scan mode, otherwise the barcode list.
                if (!(value as Boolean)){
                    fragment.showLogoutConfirm(ScannerActionCallback(fragment, 0))
                } else if(fragment.viewModel.isPScan) {
                    (fragment.viewModel.photoUris.value?.size ?: 0).let { count ->
                        (fragment.viewModel.currentPhoto.value)?.let {
                            // The photo count falls back to 0 when there is no list, but the
                            // dialog opens only when currentPhoto is set.
                            fragment.showItemsCountDialog(count, it, ScannerActionCallback(fragment, 2))
                        }
                    }
                } else {
                    val scanner = fragment.viewModel.scannerState.value
                    // With no scanner state or an empty list nothing is shown. ScannerTaskCallback
                    // receives the scanner read here.
                    if (scanner != null && scanner.list.isNotEmpty())
                        fragment.showItemsCountWithTitle(scanner.list.size, ScannerTaskCallback(fragment, 0, scanner))
                }
            }

            8 -> { // Capture Mode Enabled or Disabled
                // A null or empty target switches to OVERVIEW. Any other value is the code photos
                // will be uploaded to, and capture mode is entered.
                val target = value as String?
                if (target.isNullOrEmpty()) {
                    with(fragment.binding) {
                        tvTargetBarCode.text = ""
                        submitButton.visibility = View.GONE
                        uploadButton.visibility = View.GONE
                        panelCaptionEmpty.text = fragment.getString(R.string.barcode_scanner_barcodes_title)
                        captureHeader.visibility = View.GONE
                        fragment.uiMode = ScanMode.OVERVIEW
                        // In photo-scan mode the overview is fixed to portrait.
                        if (fragment.viewModel.isPScan) fragment.activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        (fragment.binding.photoSection.layoutParams as LinearLayout.LayoutParams).apply {
                            // Height 0 with weight 4 lets the linear layout size the photo section
                            // by weight rather than by a fixed height.
                            weight = 4f
                            height = 0
                        }.let { fragment.binding.photoSection.layoutParams = it }
                        photoSection.visibility = View.VISIBLE
                        containerScannedData.visibility = View.VISIBLE
                        captureControls.visibility = View.GONE
                        containerFooterPhotos.visibility = View.VISIBLE

                        imgStandBy.visibility = View.VISIBLE
                        tvUploadStatus.visibility = View.VISIBLE
                        capturePreview.visibility = View.GONE
                        captureActions.visibility = View.GONE
                        captureFooter.visibility = View.GONE

                        // These are called after uiMode is set to OVERVIEW and the section
                        // visibilities above are applied.
                        fragment.updateCameraContainerMargin(false)
                        fragment.updateViewfinderVisibility()
                    }
                } else {
                    with(fragment.binding) {
                        // target is appended after a space to the upload label text.
                        tvTargetBarCode.text = fragment.getString(R.string.barcode_scanner_upload_to) + " " + target
                        submitButton.visibility = View.VISIBLE
                        panelCaptionEmpty.text = fragment.getString(R.string.barcode_scanner_step_capture)
                        fragment.updateUploadButtonVisibility()
                        // A null landscape value counts as portrait.
                        fragment.applyPreviewAspect(fragment.viewModel.landscape.value ?: false)
                        // enterCaptureMode is called last, after the texts, upload button and
                        // preview aspect are set.
                        fragment.enterCaptureMode()
                    }
                }
            }

            9 -> { // status
                // A null list counts as 0 photos, and an empty list is submitted to the adapter in
                // its place.
                val list = value as ArrayList<BarCode>?
                val photosCount = list?.size ?: 0

                with(fragment.binding) {
                    // 9 is the photo limit shown in the count. With 8 photos the capture and
                    // gallery buttons stay visible; at 9 both hide.
                    captureCount.text = fragment.getString(R.string.barcode_uploading_photos_count, photosCount, 9)
                    // "Empty" shows only while there are no photos
                    panelCaptionEmpty.visibility = if (photosCount == 0) View.VISIBLE else View.GONE
                    photoList.visibility = if (photosCount == 0) View.GONE else View.VISIBLE
                    // The add button shows while another photo may be added
                    captureButton.visibility = if (photosCount < 9) View.VISIBLE else View.GONE
                    // The gallery button hides once the limit is reached
                    val limitReached = photosCount >= 9
                    btnAddGallery.visibility = if (limitReached) View.GONE else View.VISIBLE

                    // Update the adapter
                    fragment.photoAdapter?.submitList(list ?: ArrayList())

                    // Upload button visibility is recomputed after the new list has been
                    // submitted.
                    fragment.updateUploadButtonVisibility()

                    // The status line changes only in CAPTURE or PREVIEW; in other modes it keeps
                    // its earlier text.
                    if (fragment.uiMode == ScanMode.CAPTURE || fragment.uiMode == ScanMode.PREVIEW){
                        tvCaptionSub.text = fragment.getString(R.string.barcode_uploading_photos_status, photosCount)
                    }
                }
            }

            10 -> { // UploadState
                val state = value as ScanState
                val isUploading = state == ScanState.UPLOADING
                with (fragment.binding) {
                    panelUploadLoadIndicator.visibility = if (isUploading) View.VISIBLE else View.GONE
                    // Submit, capture and gallery are disabled while uploading and enabled for any
                    // other state. The upload button is only hidden here, never shown again.
                    submitButton.isEnabled = !isUploading
                    captureButton.isEnabled = !isUploading
                    btnAddGallery.isEnabled = !isUploading
                    if(isUploading)
                    {
                        uploadButton.visibility = View.GONE
                    }
                }
            }

            11 -> { // Capture image width orientation
                val landscape  = value as Boolean
                // Nothing changes while no capture target is set. Otherwise the preview aspect
                // follows the flag in any mode, and the capture aspect follows it only in CAPTURE.
                val target = fragment.viewModel.currentPhoto.value
                if (!target.isNullOrEmpty()) {
                    if (fragment.uiMode == ScanMode.CAPTURE)
                        fragment.applyCaptureAspect(landscape)
                    fragment.applyPreviewAspect(landscape)
                }
            }

            else -> {// msg
                // Any other kind treats value as the message text.
                Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}

/** The processed count the status line shows: the codes in the list. */
private val IScanner.processedCnt: Int get() = list.size

/** The photo list as the status branch hands it over. */
private fun ImageAdapter.submitList(list: ArrayList<BarCode>) = submitImages(list)
