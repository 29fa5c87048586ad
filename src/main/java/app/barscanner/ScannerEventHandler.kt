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
 * One callback type serves many observers: kind selects the branch, and p1 is cast to the type
 * that branch expects, so a mismatched value throws ClassCastException.
 */
class ScannerEventHandler(
    val fragment: BarScannerFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Always returns Unit; the result carries no data.
     */
    override fun invoke(p1: Any?): Any? {
        val f = fragment
        when (kind) {
            0 -> { // State Observer
                val scanner = p1 as IScanner
                val count = scanner.list.size

                // --- ОБНОВЛЕНИЕ UI СПИСКА КОДОВ ---
                with(f.binding) {
                    tvBarlistCount.text = f.getString(R.string.barcode_scanner_barcodes_count, count)

                    if (count == 0) {
                        containerBarcodesList.visibility = View.GONE
                        tvEmptyList.visibility = View.VISIBLE
                        tvTargetBarCode.text = ""
                        btnUploadScannedCodes.visibility = View.GONE
                    } else {
                        containerBarcodesList.visibility = View.VISIBLE
                        tvEmptyList.visibility = View.GONE
                        val firstItem = scanner.list.first().barCode
                        tvTargetBarCode.text = f.getString(R.string.barcode_scanner_uploading_to, firstItem)

                        // While an upload runs the button stays hidden; branch 10 hides it when
                        // uploading starts.
                        if (f.viewModel.uploadState.value != ScanState.UPLOADING) {
                            btnUploadScannedCodes.visibility = View.VISIBLE
                        }
                    }
                }

                // Diff the old list against the new one and dispatch the changes to the adapter
                val adapter = f.adapter
                val newList = scanner.list
                // The callback gets the adapter before its items are replaced, so the adapter
                // still holds the old list here. calculateDiff runs synchronously.
                val diffResult = DiffUtil.calculateDiff(BarCodeDiffCallback(adapter, newList))
                // The new list is set before dispatching so the adapter's counts match the changes
                // it is told about.
                // The adapter keeps a copy: the view model changes its list in place on a delete.
                adapter.items = ArrayList(newList)
                diffResult.dispatchUpdatesTo(adapter)

                // Быстрый статус
                if (scanner.list.isNotEmpty()) {
                    // Posted to the view's queue, so the text is set on a later UI pass using this
                    // call's scanner.
                    f.binding.containerBarcodesList.post {
                        f.binding.tvBarlistSub.text = f.getString(
                            R.string.barcode_scanner_processed_count,
                            scanner.processedCnt
                        )
                    }
                }
            }

            1 -> { // Scan State
                val state = p1 as ScanState
                val isUploading = state == ScanState.UPLOADING
                with(f.binding) {
                    panelUploadLoadIndicator.visibility = if (isUploading) View.VISIBLE else View.GONE

                    // In capture mode the scanned-codes button is left as other branches set it.
                    if (!f.viewModel.isCaptureMode()) {
                        val scanner = f.viewModel.detectedBarCode.value
                        btnUploadScannedCodes.visibility =
                            if (!isUploading && scanner != null && scanner.list.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    if(state == ScanState.SCANNING) {
                        imgStandBy.visibility = View.GONE
                        if (!f.viewModel.isCaptureMode()) tvUploadStatus.text = f.getString(R.string.uploading_to)

                        f.showProgressBar()
                        Log.d(f.TAG, "Scanner state SCANNING - camera start")

                        // A second SCANNING state does not start the camera again while one
                        // exists.
                        if (f.cameraManager.camera == null) {
                            f.cameraManager.startCamera()
                        }

                        // Runs the layout listener 2.5 seconds after scanning starts; the stop
                        // branch removes it so it cannot fire after the camera stops.
                        f.mainHandler.postDelayed(f.layoutChangeListener, 2500L)
                    }
                    else // Stopped
                    {
                        if (!f.viewModel.isCaptureMode()) {
                            tvUploadStatus.text = f.getString(R.string.uploading_stopped)
                            imgStandBy.visibility = View.VISIBLE
                        }

                        f.pulseAnimator?.cancel()
                        f.pulseAnimator = null
                        iconMarker.visibility = View.GONE
                        // Возвращаем на исходную позицию для чистоты
                        iconMarker.translationY = 0f
                        Log.d(f.TAG, "Scanner state NOT SCANNING - camera stop")
                        f.cameraManager.stopCamera()
                        f.mainHandler.removeCallbacks(f.layoutChangeListener)

                        val processor = f.barcodeProcessor
                        // Both repeat-tracking fields are reset together under the processor's
                        // monitor, so a code read before stopping starts counting from zero on the
                        // next scan.
                        synchronized(processor) {
                            processor.lastBarcode = ""
                            processor.repeatCount = 0
                        }
                    }
                }
            }

            2 -> { // Orientation request
                val lands = p1 as Boolean
                // Orientation requests are honoured outside capture mode, or in capture mode only
                // while the UI shows CAPTURE.
                if (!f.viewModel.isCaptureMode() || f.uiMode == ScanMode.CAPTURE) {
                    // A new orientation is requested only when it differs from the current one.
                    if (lands && !f.isLandscape) {
                        f.activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else if (!lands && f.isLandscape) {
                        f.activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }

            3 -> { // Flash on/off
                with(f.binding) {
                    btnFlashLight.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
                }
            }

            4 -> { //  Zoom change
                with(f.binding) {
                    tvDeviceZoom.text = f.getString(R.string.barcode_scanner_zoom_level, p1 as Int)
                }
            }

            5 -> { // Delete item from list
                val pos = p1 as Int
                // A null list or an out-of-range position is ignored. The list is changed in place
                // and the same instance is posted back.
                f.viewModel.barcodeList.value?.let { currentList ->
                    if (pos in currentList.indices) {
                        currentList.removeAt(pos)
                        f.viewModel.barcodeList.postValue(currentList)
                    }
                }
            }

            6 -> { // Show CaptionDialog
                val uri = p1 as Uri
                val inflater = f.layoutInflater
                val view = inflater.inflate(R.layout.fragment_snapshot_editcaption, null)
                val builder = with (f.requireContext()) {
                    MaterialAlertDialogBuilder(this, R.style.AppAlertDialogTheme).setView(view)
                }

                val imageView = view.findViewById<ImageView>(R.id.dialog_image_viewer)!!
                val tvEtalonData = view.findViewById<TextView>(R.id.dialog_label_etalon)!!
                val etCaption = view.findViewById<TextView>(R.id.dialog_image_caption)!!
                val tvImageResol = view.findViewById<TextView>(R.id.resolution_info)!!
                val btnOk = view.findViewById<Button>(R.id.dialog_button_ok)!!

                // The image loads on the IO dispatcher; views and the dialog are touched only on
                // Main. The dialog appears only after loading finishes, and the work is cancelled
                // with the view lifecycle.
                f.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val imageInfo = f.getImageFromUri(uri)

                    withContext(Dispatchers.Main) {
                        imageView.setImageBitmap(imageInfo.bitmap)
                        etCaption.text = imageInfo.filename
                        tvImageResol.text = view.context.getString(R.string.task_image_resolution_format, imageInfo.width, imageInfo.height, imageInfo.sizeMB)

                        // With no bitmap the caption, which holds the file name, is shown in red
                        // as a failure notice.
                        if(imageInfo.bitmap == null){
                            imageView.background = null
                            etCaption.setTextColor(builder.context.getColor(R.color.red_laser))
                            etCaption.textSize = 14f
                        }

                        builder.setCancelable(true)
                        val alertDialog = builder.show()

                        tvEtalonData.visibility = View.GONE
                        btnOk.setOnClickListener { alertDialog.dismiss() }
                    }
                }
            }

            7 -> { // Show Logout or Cancel
                // false asks for logout confirmation; true leads to the count dialog for the
                // current mode.
                if (!(p1 as Boolean)){
                    f.showLogoutConfirm(ScannerActionCallback(f, 0))
                } else if(f.viewModel.isCaptureMode()) {
                    (f.viewModel.barcodeList.value?.size ?: 0).let { count ->
                        (f.viewModel.captureTarget.value)?.let {
                            // A null photo list counts as 0. Without a capture target no dialog is
                            // shown.
                            f.showItemsCountDialog(count, it, ScannerActionCallback(f, 2))
                        }
                    }
                } else {
                    val scanner = f.viewModel.detectedBarCode.value
                    if (scanner != null && scanner.list.isNotEmpty())
                        // With no detected codes nothing is shown.
                        f.showItemsCountWithTitle(scanner.list.size, ScannerTaskCallback(f, 0, scanner))
                }
            }

            8 -> { // Capture Mode Enabled or Disabled
                val value = p1 as String?
                if (value.isNullOrEmpty()) {
                    with(f.binding) {
                        tvTargetBarCode.text = ""
                        btnUploadPhotos.visibility = View.GONE
                        btnUploadScannedCodes.visibility = View.GONE
                        panelCaptionEmpty.text = f.getString(R.string.barcode_scanner_barcodes_title)
                        captureHeader.visibility = View.GONE
                        f.uiMode = ScanMode.OVERVIEW
                        if (f.viewModel.isCaptureMode()) f.activity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        (f.binding.containerPhotosList.layoutParams as LinearLayout.LayoutParams).apply {
                            // Height 0 with weight 4 lets the LinearLayout size the photo list by
                            // weight.
                            weight = 4f
                            height = 0
                        }.let { f.binding.containerPhotosList.layoutParams = it }
                        containerPhotosList.visibility = View.VISIBLE
                        containerScannedData.visibility = View.VISIBLE
                        captureControls.visibility = View.GONE
                        containerFooterPhotos.visibility = View.VISIBLE

                        imgStandBy.visibility = View.VISIBLE
                        tvUploadStatus.visibility = View.VISIBLE
                        capturePreview.visibility = View.GONE
                        captureActions.visibility = View.GONE
                        captureFooter.visibility = View.GONE

                        f.updateCameraContainerMargin(false)
                        f.updateViewfinderVisibility()
                    }
                } else {
                    with(f.binding) {
                        tvTargetBarCode.text = f.getString(R.string.barcode_scanner_upload_to) + " " + value
                        btnUploadPhotos.visibility = View.VISIBLE
                        panelCaptionEmpty.text = f.getString(R.string.barcode_scanner_step_capture)
                        f.updateUploadButtonVisibility()
                        f.applyPreviewAspect(f.viewModel.isPortraitOrientation.value ?: false)
                        f.enterCaptureMode()
                    }
                }
            }

            9 -> { // status
                val list = p1 as ArrayList<BarCode>?
                val photosCount = list?.size ?: 0

                with(f.binding) {
                    // 9 is the photo limit. For example, with 9 photos the count reads against 9,
                    // and both add buttons are hidden.
                    tvPhotosCount.text = f.getString(R.string.barcode_uploading_photos_count, photosCount, 9)
                    // Показываем "Пусто" только если фото нет
                    panelCaptionEmpty.visibility = if (photosCount == 0) View.VISIBLE else View.GONE
                    listPhotos.visibility = if (photosCount == 0) View.GONE else View.VISIBLE
                    // Кнопка добавления: показываем, если можно добавить еще
                    btnAddPhoto.visibility = if (photosCount < 9) View.VISIBLE else View.GONE
                    // Кнопка галереи: скрыта, если достигнут лимит
                    val limitReached = photosCount >= 9
                    btnAddGallery.visibility = if (limitReached) View.GONE else View.VISIBLE

                    // Обновляем адаптер
                    f.photoAdapter?.submitList(list ?: ArrayList())

                    f.updateUploadButtonVisibility()

                    if (f.uiMode == ScanMode.CAPTURE || f.uiMode == ScanMode.PREVIEW){
                        tvCaptionSub.text = f.getString(R.string.barcode_uploading_photos_status, photosCount)
                    }
                }
            }

            10 -> { // UploadState
                val state = p1 as ScanState
                val isUploading = state == ScanState.UPLOADING
                with (f.binding) {
                    panelUploadLoadIndicator.visibility = if (isUploading) View.VISIBLE else View.GONE
                    btnUploadPhotos.isEnabled = !isUploading
                    btnAddPhoto.isEnabled = !isUploading
                    btnAddGallery.isEnabled = !isUploading
                    if(isUploading)
                    {
                        btnUploadScannedCodes.visibility = View.GONE
                    }
                }
            }

            11 -> { // Capture image width orientation
                val landscape  = p1 as Boolean
                val target = f.viewModel.captureTarget.value
                // Aspects are applied only while a capture target is set. The preview aspect is
                // always applied then; the capture aspect only in CAPTURE mode.
                if (!target.isNullOrEmpty()) {
                    if (f.uiMode == ScanMode.CAPTURE)
                        f.applyCaptureAspect(landscape)
                    f.applyPreviewAspect(landscape)
                }
            }

            else -> {// msg
                // Any other kind treats p1 as the message text.
                Toast.makeText(f.requireContext(), p1 as String, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}

/** The processed count the status line shows: the codes in the list. */
private val IScanner.processedCnt: Int get() = list.size

/** The photo list as the status branch hands it over. */
private fun ImageAdapter.submitList(list: ArrayList<BarCode>) = submitImages(list)
