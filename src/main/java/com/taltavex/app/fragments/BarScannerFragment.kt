/*
 * Drives a camera screen that either scans barcodes into a list or, when viewModel.isPScan is set,
 * takes photos for a reference code and uploads them. Camera frames go from CameraManager.onBound
 * to onImageAvailable and on to BarcodeProcessor.process, together with viewfinderRect, the
 * viewfinder's crop cached as fractions of the preview. Scanned codes and upload results come back
 * through the shared view model's LiveData and flows, which the observers set up in onViewCreated
 * turn into list, status and camera changes. Layout depends on shared state: isLandscape, uiMode
 * and the view model's uploadState, which onPause, onResume and onConfigurationChanged save and
 * restore, restarting the camera after a short delay on mainHandler. The view must be created and
 * bound before onViewCreated, which assigns every lateinit field that the later callbacks read.
 */
package com.taltavex.app.fragments

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageProxy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.taltavex.app.R
import com.taltavex.app.fragments.iScanner.IScannerViewModel
import com.taltavex.app.models.apiResponse.LoginResponse
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import databinding.FragmentBarScannerBinding
import app.barscanner.BaseAuthFragment
import app.barscanner.FragmentHolder
import app.barscanner.ImageAnalyzerFunction
import app.barscanner.LaunchScannerObserver
import app.barscanner.ScannerLifecycleCollector
import app.barscanner.ScanMode
import app.barscanner.ScannerClickListener
import app.barscanner.ScannerEventHandler
import decoration.EqualSpacingItemDecoration
import app.upload.ScanState
import app.camera.BarcodeProcessor
import app.camera.CameraManager
import app.camera.RotationTracker
import app.util.ResourceUtils
import app.signin.ScannerSettings
import app.scan.ui.BarCodeAdapter
import app.scan.ui.ImageAdapter

/**
 * Nearly every method reaches views through binding, set in onCreateView, or through the managers
 * assigned in onViewCreated, so none of them may run before those two.
 */
class BarScannerFragment : BaseAuthFragment() {

    /**
     * Assigns binding, which onViewCreated and every later method use to reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate layout
        val view = inflater.inflate(R.layout.fragment_bar_scanner, container, false)
        // Bind to view binding
        binding = FragmentBarScannerBinding.bind(view)
        return binding.root
    }

    /**
     * Undoes what onViewCreated started. The shut-down executor and closed scanFlow are not
     * reused, because onViewCreated builds a new CameraManager and BarcodeProcessor for each view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pulseAnimator?.cancel()
        pulseAnimator = null
        orientationHandler.orientationListener.disable()
        // Passing null removes every pending message, including camera restarts that onResume and
        // onConfigurationChanged post with a delay, so none of them starts a camera after the view
        // is gone.
        mainHandler.removeCallbacksAndMessages(null)
        cameraManager.stopCamera()
        cameraManager.executor.shutdown()
        barcodeProcessor.scanFlow.close()
        // Any exception from reaching or releasing the tone generator is ignored so the rest of
        // the teardown still runs.
        try { (barcodeProcessor.toneGenerator.value as ToneGenerator?)?.release() } catch (_: Exception) {}
        tempPhotoFile?.delete()
        tempPhotoFile = null
        // Restore portrait orientation when leaving the fragment
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // region Fragment Lifecycle
    override fun onPause() {
        // resumeScanning has to be recorded before the state is forced to NONE; in the other order
        // it would always be false and onResume would never restart scanning.
        super.onPause()
        // Stop scanning when not visible
        resumeScanning = viewModel.uploadState.value == ScanState.SCANNING
        viewModel.setUploadState(ScanState.NONE)
        cameraManager.stopCamera()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Only request code 101 with a granted first result is acted on; a denial or an empty
        // result leaves everything as it is. In photo mode with a reference code set, the grant
        // opens capture mode instead of barcode scanning.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (viewModel.isPScan && !viewModel.currentPhoto.value.isNullOrEmpty()) {
                enterCaptureMode()
            } else {
                // Start if permission just granted
                viewModel.uploadState.value = ScanState.SCANNING
            }
        }
    }


    // endregion

    // region Lifecycle

    override fun onResume() {
        super.onResume()
        // Settings are rebuilt on every resume, so a viewfinder size or shape changed while the
        // screen was away applies to the layout below.
        scannerSettings = ScannerSettings(requireContext())
        isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Re-apply camera & viewfinder state for current orientation
        if (viewModel.isPScan && !viewModel.currentPhoto.value.isNullOrEmpty()) {
            // In photo mode with a reference, only capture mode needs work here; the other modes
            // return without touching the viewfinder or the barcode scanner.
            if (uiMode == ScanMode.CAPTURE) {
                // Re-layout capture UI after orientation change
                cameraManager.stopCamera()
                // The restart waits 150 ms on the main looper after the stop rather than running
                // at once.
                mainHandler.postDelayed({ cameraManager.startCamera() }, 150)
                // Posted so that it runs after the container is laid out, when the measured
                // heights that updateCameraContainerMargin and applyCaptureAspect read are
                // current.
                binding.cameraContainer.post {
                    updateCameraContainerMargin(isLandscape)
                    applyCaptureAspect(isLandscape)
                    binding.captureRow.let { row ->
                        row.post { row.requestLayout() }
                    }
                }
            }
            return
        }

        updateViewfinderLayout()

        // Rebuild the barcode scanner with the current settings
        barcodeProcessor.rebuildScanner()

        // Restart camera if scanning
        if (resumeScanning) viewModel.setUploadState(ScanState.SCANNING)
        // Scanning restarts here either because it was on when paused or because the state was
        // already SCANNING.
        if (viewModel.uploadState.value == ScanState.SCANNING) {
            cameraManager.stopCamera()
            mainHandler.postDelayed({ cameraManager.startCamera() }, 150)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Queued uploads are retried when a network comes back.
        viewModel.networkMonitor.register()
        scannerSettings = ScannerSettings(requireContext())
        // Each frame the camera delivers is handed to onImageAvailable.
        cameraManager = CameraManager(binding.previewView, viewLifecycleOwner)
        cameraManager.onBound = ::onImageAvailable
        barcodeProcessor = BarcodeProcessor(scannerSettings, FragmentHolder(this))
        // Whenever the tracker reports a rotation, the viewfinder is resized and the scanner
        // rebuilt. The listener is only enabled at the end of this method, after every field its
        // callback reads exists.
        orientationHandler = RotationTracker(requireContext()) {
            updateViewfinderLayout()
            barcodeProcessor.rebuildScanner()
        }

        updateViewfinderLayout()
        barcodeProcessor.rebuildScanner()
        // isLandscape is still false on the first pass above, so that pass sizes the viewfinder as
        // portrait; the real orientation is set here before the visibility update and the second
        // layout pass.
        isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateViewfinderVisibility()
        updateViewfinderLayout()

        // Setup adapters and click listeners
        adapter = BarCodeAdapter()
        binding.resultList.adapter = adapter
        binding.resultList.addItemDecoration(EqualSpacingItemDecoration(context))
        // Selection changes and count changes both recompute the submit button.
        adapter.onSelectionChanged = { updateUploadButtonVisibility() }
        adapter.onCountChanged = { updateUploadButtonVisibility() }

        // Photo mode swaps the barcode upload and camera sections for the photo section and starts
        // with an empty count.
        if (viewModel.isPScan) {
            binding.uploadSection.visibility = View.GONE
            binding.photoSection.visibility = View.VISIBLE
            binding.cameraSection.visibility = View.GONE
            binding.statusText.text = getString(R.string.opened)
            binding.countText.text = ""

            photoAdapter = ImageAdapter()
            // A thumbnail opens the preview; its remove button takes the photo out of the list.
            photoAdapter.onUriClick = { uiMode = ScanMode.PREVIEW }
            photoAdapter.onItemClick = { ScannerEventHandler(this, 5).invoke(it) }
            photoAdapter.onListChanged = { updateUploadButtonVisibility() }
            binding.photoList.layoutManager =
                GridLayoutManager(requireContext(), 3)
            binding.photoList.adapter = photoAdapter
            viewModel.currentPhoto.observe(viewLifecycleOwner) {
                updateUploadButtonVisibility()
                // The reference's texts, and capture mode once it is set.
                ScannerEventHandler(this, 8).invoke(it)
            }
            viewModel.photoUris.observe(viewLifecycleOwner) {
                updateUploadButtonVisibility()
                // The photo grid, its count and the add buttons.
                ScannerEventHandler(this, 9).invoke(it)
                // The count text is only refreshed while capturing; enterCaptureMode writes it on
                // entry.
                if (uiMode == ScanMode.CAPTURE) binding.captureCount.text =
                    getString(R.string.capture_count, viewModel.photoUris.value?.size ?: 0)
            }
            viewModel.uploadStatus.observe(viewLifecycleOwner) {
                updateUploadButtonVisibility()
                ScannerEventHandler(this, 10).invoke(it)
            }
            viewModel.landscape.observe(viewLifecycleOwner) {
                updateUploadButtonVisibility()
            }
            // Collected in the view's lifecycle scope, so the collector stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.statusChange.collect { message ->
                    binding.statusText.text = message
                }
            }
            binding.backButton.setOnClickListener { findNavController().popBackStack() }
            binding.cancelButton.setOnClickListener { exitCaptureMode() }
            binding.retryButton.setOnClickListener(ScannerClickListener(this, 5))
            binding.uploadButton.setOnClickListener(ScannerClickListener(this, 5))
            binding.clearButton.setOnClickListener { viewModel.clearPhotos() }
            // A tap on the capture controls only shows the progress bar.
            binding.captureControls.setOnClickListener { showProgressBar() }
            binding.doneButton.setOnClickListener {
                adapter.clearSelection()
            }
            binding.closeButton.setOnClickListener { findNavController().popBackStack() }
            binding.captureCount.setOnClickListener { exitCaptureMode() }
            // The preview's answers: retake, or keep the photo.
            binding.captureActions.findViewById<View>(R.id.btnRetakePhoto)?.setOnClickListener(ScannerClickListener(this, 12))
            binding.captureActions.findViewById<View>(R.id.btnUsePhoto)?.setOnClickListener(ScannerClickListener(this, 13))
        }

        binding.cameraFrame.visibility = View.VISIBLE
        Log.d(TAG, "Camera overlay initial visibility: VISIBLE")

        binding.captureButton.setOnClickListener { enterCaptureMode() }
        binding.flashButton.setOnClickListener(ScannerClickListener(this, 3))
        binding.switchButton.setOnClickListener(ScannerClickListener(this, 1))
        binding.overlayButton.setOnClickListener(ScannerClickListener(this, 2))
        // The long-press handler returns true, so the long press is consumed and no click follows
        // it.
        binding.viewfinderOverlay.setOnLongClickListener { ScannerClickListener(this, 4).onClick(it); true }
        binding.clearSelectionButton.setOnClickListener(ScannerClickListener(this, 7))
        binding.deleteButton.setOnClickListener(ScannerClickListener(this, 8))
        // In overview a tap on the count opens capture mode; in other modes the tap does nothing.
        binding.countText.setOnClickListener {
            if (uiMode == ScanMode.OVERVIEW) enterCaptureMode()
        }
        binding.countText.setOnLongClickListener {
            adapter.selectAll()
            true
        }

        if (!viewModel.isPScan) {
            // The list's upload button, which the list's observer shows, sends as P-SCAN's does.
            binding.uploadButton.setOnClickListener(ScannerClickListener(this, 5))
            // A second observer of scannerState, besides the one registered after this block; both
            // run on every change.
            viewModel.scannerState.observe(viewLifecycleOwner) {
                // Pulse the viewfinder whenever a new barcode is scanned
                pulseAnimator?.cancel()
                // Each pulse scales the overlay to 1.04 wide and 0.98 tall over 200 ms and then,
                // through the reversed repeat, back to 1 over another 200 ms, ending where it
                // began.
                pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    binding.viewfinderOverlay,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.04f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.98f)
                ).apply {
                    duration = 200
                    repeatCount = 1 // One pulse
                    repeatMode = ObjectAnimator.REVERSE
                    start()
                }
            }
        }

        // The camera starts and stops with the scan state, and the list follows the scanned codes.
        viewModel.uploadState.observe(viewLifecycleOwner) { ScannerEventHandler(this, 1).invoke(it) }
        viewModel.scannerState.observe(viewLifecycleOwner) { ScannerEventHandler(this, 0).invoke(it) }
        // Barcode upload results (uploadFlow) set the scan state and show their dialog.
        viewLifecycleOwner.lifecycleScope.launch { LaunchScannerObserver(this@BarScannerFragment) }
        // Photo upload results (retryFlow) set the scan state, clear the sent photos and show their dialog.
        viewLifecycleOwner.lifecycleScope.launch { ScannerLifecycleCollector(this@BarScannerFragment).collect() }
        // Entering SCANNING hides the progress bar and re-caches the crop rect, which also
        // requests focus. Any other state drops the rect, so the processor gets null, except in
        // photo mode with a reference, where the rect and progress bar are left as they are.
        viewModel.uploadState.observe(viewLifecycleOwner) { state ->
            if (state == ScanState.SCANNING) {
                binding.progressBar.visibility = View.GONE
                updateViewfinderRect()
            } else if (!(viewModel.isPScan && !viewModel.currentPhoto.value.isNullOrEmpty())) {
                viewfinderRect = null
                binding.progressBar.visibility = View.GONE
            }
        }

        // scanFlow emits nothing while the list follows scannerState (ScannerEventHandler kind 0).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanFlow.collect { barcode ->
                val current = adapter.currentList.toMutableList()
                // A barcode is a duplicate when both barCode and category match. The same value in
                // a different format is kept as a new entry.
                val duplicate = current.any { match ->
                    match.barCode == barcode.barCode && match.category == barcode.category
                }
                // Only this barcode is skipped; the collector keeps running for the next one.
                if (duplicate) return@collect
                current.add(barcode)
                adapter.submitList(current)

                // An item was just added, so the size is at least 1 here and the count always
                // shows a number.
                binding.countText.text = current.size.takeIf { it > 0 }?.toString() ?: ""
            }
        }

        // Any layout of the preview re-caches the rect, even when its bounds did not change.
        binding.previewView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // Recalculate the cached viewfinder rect when the preview is laid out again
            updateViewfinderRect()
        }

        // The overlay only re-caches when its bounds moved. For example, a resize from
        // updateViewfinderLayout that changes the right edge from 945 to 972 triggers it, but a
        // pass with the same bounds does not.
        binding.viewfinderOverlay.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            if (l != ol || t != ot || r != or || b != ob) {
                updateViewfinderRect()
            }
        }

        binding.backArrow.setOnClickListener { findNavController().popBackStack() }
        binding.torchButton.setOnClickListener(ScannerClickListener(this, 3))
        // A tap on the container re-caches the rect, which also asks for focus.
        binding.cameraContainer.setOnClickListener { updateViewfinderRect() }
        binding.shutterButton.setOnClickListener {
            showProgressBar()
            // Takes the photo (to the cache folder, then cropped, scaled and previewed).
            ScannerClickListener(this, 10).onClick(it)
        }
        // Tapping the viewfinder asks for focus at its centre; triggerFocusAtViewfinder limits
        // this to one request per 500 ms.
        binding.viewfinderOverlay.setOnClickListener { triggerFocusAtViewfinder() }
        binding.submitButton.setOnClickListener(ScannerClickListener(this, 5))

        // Disabled again in onDestroyView.
        orientationHandler.orientationListener.enable()
    }
    // endregion

    private fun onImageAvailable(image: ImageProxy) {
        // The rect is read as it stands when each frame arrives; it is null when the preview has
        // no size or scanning is off.
        barcodeProcessor.process(image, viewfinderRect)
    }

    // region Camera Setup
    fun applyCaptureAspect(landscape: Boolean) {
        // Photo size comes from stored preferences, defaulting to 1280×960. Portrait: ratio
        // 1280/960 ≈ 1.333, so a 720 px wide frame gets 960 px of height. Landscape: ratio 0.75,
        // so a 720 px tall frame gets 960 px of width. The resize is posted so that the frame's
        // measured size is used; an unmeasured frame gets 0.
        val sp = LoginResponse()
        ResourceUtils.loadPreferencesInto(sp, requireContext(), "")
        val width = (sp.phWidth ?: 1280).toFloat()
        val height = (sp.phHeight ?: 960).toFloat()
        val ratio = if (landscape) height / width else width / height
        binding.captureControls.post {
            val frame = binding.captureControls
            val lp = frame.layoutParams
            if (landscape) {
                lp.width = (frame.height / ratio).toInt()
            } else {
                lp.height = (frame.width * ratio).toInt()
            }
            frame.layoutParams = lp
        }
    }

    /** A photo as the details dialog shows it: a quarter-size bitmap, name, pixel size and MB. */
    class ImageInfo(val bitmap: android.graphics.Bitmap?, val filename: String, val width: Int, val height: Int, val sizeMB: String)

    /**
     * The first decode only fills bounds with the full pixel size, without producing a bitmap. The
     * second decode uses inSampleSize 4, giving a bitmap a quarter of the width and height. The
     * byte size comes from the file descriptor and is 0 if that fails, so 2,621,440 bytes gives
     * "2.50". A URI without a last path segment is named "Unknown".
     */
    fun getImageFromUri(uri: Uri): ImageInfo {
        val resolver = requireContext().contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = 4 })
        }
        val size = try { resolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L } catch (e: Exception) { 0L }
        return ImageInfo(bitmap, uri.lastPathSegment ?: "Unknown", bounds.outWidth, bounds.outHeight,
            String.format("%.2f", size / (1024.0 * 1024)))
    }

    /**
     * Same ratio as applyCaptureAspect, applied to retryButton: in portrait its height follows its
     * width, in landscape its width follows its height.
     */
    fun applyPreviewAspect(landscape: Boolean) {
        val sp = LoginResponse()
        ResourceUtils.loadPreferencesInto(sp, requireContext(), "")
        val width = (sp.phWidth ?: 1280).toFloat()
        val height = (sp.phHeight ?: 960).toFloat()
        val ratio = if (landscape) height / width else width / height
        binding.retryButton.post {
            val frame = binding.retryButton
            val lp = frame.layoutParams
            if (landscape) {
                lp.width = (frame.height / ratio).toInt()
            } else {
                lp.height = (frame.width * ratio).toInt()
            }
            frame.layoutParams = lp
        }
    }

    /**
     * With true, the shutter's bottom margin centres it in the capture row: for a 200 px row and
     * an 80 px shutter, (200 − 80) / 2 = 60. A row no taller than the shutter gives 0, and an
     * unmeasured shutter counts as 1 px. With false, the margin is 10 dp converted to pixels.
     */
    fun updateCameraContainerMargin(portrait: Boolean) {
        val layoutParams = binding.shutterButton.layoutParams as FrameLayout.LayoutParams
        if (portrait) {
            val maxH = binding.captureRow.measuredHeight
            val minH = binding.shutterButton.measuredHeight.takeIf { it >= 1 } ?: 1
            layoutParams.bottomMargin = (maxH - minH).takeIf { maxH > minH }?.div(2) ?: 0
        } else {
            layoutParams.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
            ).toInt()
        }
        binding.shutterButton.layoutParams = layoutParams
    }

    /**
     * Capture and preview in photo mode manage their own layout, so nothing changes here.
     * Landscape without a reference gives the camera the whole height. Otherwise weight 4 with
     * height 0 lets the LinearLayout share the height out by weight.
     */
    fun updateViewfinderVisibility() {
        if (viewModel.isPScan && (uiMode == ScanMode.CAPTURE || uiMode == ScanMode.PREVIEW)) return
        val hasPhotos =
            viewModel.isPScan && !viewModel.currentPhoto.value.isNullOrEmpty()
        if (isLandscape && !hasPhotos) {
            binding.topBar.visibility = View.GONE
            binding.backArrow.visibility = View.GONE
            // Expand camera container to fill entire landscape screen
            val lp = binding.cameraContainer.layoutParams as LinearLayout.LayoutParams
            lp.weight = 0f
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT
            binding.cameraContainer.layoutParams = lp
        } else {
            binding.topBar.visibility = View.VISIBLE
            binding.backArrow.visibility = View.VISIBLE
            // Restore portrait weight
            val lp = binding.cameraContainer.layoutParams as LinearLayout.LayoutParams
            lp.weight = 4f
            lp.height = 0
            binding.cameraContainer.layoutParams = lp
        }
    }

    /**
     * For example, with viewfinder_size 75: a portrait rectangle in a 1080 px container gives
     * 810×324; a square in 1080×1500 gives 810×810; landscape in 2000×1000 gives 1500×600.
     */
    fun updateViewfinderLayout() {
        val vf = binding.viewfinderOverlay
        val lp = vf.layoutParams
        val containerW = binding.cameraContainer.width
        val containerH = binding.cameraContainer.height
        // Viewfinder size in percent of the container (viewfinder_size)
        val margin = scannerSettings.preferences.getInt("viewfinder_size", 75) / 100f

        // Posts itself again until the container has a non-zero size.
        if (containerW <= 0 || containerH <= 0) {
            // Container not laid out yet — retry after layout
            binding.cameraContainer.post { updateViewfinderLayout() }
            return
        }

        val targetW: Int
        val targetH: Int

        if (isLandscape) {
            // Landscape: viewfinder_size% of the width, 60% of the height
            targetW = (containerW * margin).toInt()
            targetH = (containerH * 0.6f).toInt()
        } else {
            // Portrait: fit viewfinder_size% within container
            // viewfinder_shape: "square" → 1:1, otherwise a rectangle of height 0.4 × width
            val viewfinderSquare =
                (scannerSettings.preferences.getString("viewfinder_shape", "rectangle") ?: "rectangle") == "square"
            if (viewfinderSquare) {
                val baseSize = kotlin.math.min(containerW, containerH)
                targetW = (baseSize * margin).toInt()
                targetH = targetW // 1:1
            } else {
                val wRatio = margin // viewfinder_size% controls base width
                targetW = (containerW * wRatio).toInt()
                targetH = (targetW * 0.4f).toInt() // rectangle default ratio
            }
        }

        lp.width = targetW
        lp.height = targetH
        vf.layoutParams = lp

        // Update viewfinder dim based on shape (not affected by viewfinder_size)
        val viewfinderSquare2 =
            (scannerSettings.preferences.getString("viewfinder_shape", "rectangle") ?: "rectangle") == "square"
        // Square viewfinders get a darker surround (alpha 0.9) than rectangles (0.5).
        binding.viewfinderDim.alpha = if (viewfinderSquare2) 0.9f else 0.5f
    }

    /**
     * Calculate viewfinder crop rect and cache it as normalized RectF (0.0–1.0),
     * using the actual window positions of the preview and the viewfinder.
     */
    fun updateViewfinderRect() {
        // Example: preview at window (0, 200), sized 1080×1440, and viewfinder at (135, 500),
        // sized 810×324. The offsets are 135 and 300, giving left 0.125, top ≈ 0.208, right
        // 945/1080 = 0.875 and bottom 624/1440 ≈ 0.433.
        val previewView = binding.previewView
        val viewfinder = binding.viewfinderOverlay

        val pvW = previewView.width.toFloat()
        val pvH = previewView.height.toFloat()
        if (pvW <= 0 || pvH <= 0) {
            viewfinderRect = null
            return
        }

        // Get ACTUAL screen positions via window coordinates
        val pvLoc = IntArray(2)
        val vfLoc = IntArray(2)
        previewView.getLocationInWindow(pvLoc)
        viewfinder.getLocationInWindow(vfLoc)

        // Viewfinder position relative to preview
        val vfLeftInPv = vfLoc[0] - pvLoc[0]
        val vfTopInPv = vfLoc[1] - pvLoc[1]

        // Map to normalized coordinates (0.0–1.0)
        val nLeft = (vfLeftInPv.coerceAtLeast(0)) / pvW
        val nTop = (vfTopInPv.coerceAtLeast(0)) / pvH
        val nRight = ((vfLeftInPv + viewfinder.width).coerceAtMost(pvW.toInt())) / pvW
        val nBottom = ((vfTopInPv + viewfinder.height).coerceAtMost(pvH.toInt())) / pvH

        viewfinderRect = RectF(nLeft, nTop, nRight, nBottom)
        Log.d(TAG, "Viewfinder cache: preview=${pvW}x${pvH} overlay=${viewfinder.width}x${viewfinder.height} pvLoc=[${pvLoc[0]},${pvLoc[1]}] ovLoc=[${vfLoc[0]},${vfLoc[1]}] normalized=$viewfinderRect")

        // Trigger focus at viewfinder center after rect is cached
        triggerFocusAtViewfinder()
    }

    /**
     * Switch the UI to capture mode.
     */
    fun enterCaptureMode() {
        // uiMode is set first, since updateViewfinderVisibility and onConfigurationChanged check
        // it to leave the capture layout alone.
        uiMode = ScanMode.CAPTURE
        // Allow any orientation while capturing
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Reset any existing camera zoom to 1.0
        try { cameraManager.camera?.cameraControl?.setZoomRatio(1f) } catch (e: Exception) { Log.w("CameraManager", "Zoom reset failed", e) }

        // Camera state: visible, fills parent
        binding.cameraContainer.visibility = View.VISIBLE
        val lp = binding.cameraContainer.layoutParams as LinearLayout.LayoutParams
        lp.weight = 0f
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT
        binding.cameraContainer.layoutParams = lp
        binding.topBar.visibility = View.GONE

        // Hide overview controls and the viewfinder overlay
        binding.uploadButton.visibility = View.GONE
        binding.viewfinderOverlay.visibility = View.GONE
        binding.cameraFrame.visibility = View.GONE
        binding.overlayButton.visibility = View.GONE

        // Show capture UI
        binding.captureControls.visibility = View.VISIBLE
        binding.captureRow.visibility = View.VISIBLE
        binding.captureHint.visibility = View.GONE
        // A preview left from the last photo closes
        binding.capturePreview.visibility = View.GONE
        binding.captureActions.visibility = View.GONE

        // Update capture count
        val count = viewModel.photoUris.value?.size ?: 0
        binding.captureCount.text = getString(R.string.capture_count, count)

        // Post layout changes after view measured
        binding.cameraContainer.post { updateCameraContainerMargin(isLandscape) }
        binding.captureRow.post { binding.captureRow.requestLayout() }

        // Start camera if not running
        if (cameraManager.camera == null) {
            cameraManager.startCamera()
        }
    }

    /**
     * Exit capture mode back to overview and stop the camera.
     */
    fun exitCaptureMode() {
        // Back to portrait in overview
        uiMode = ScanMode.OVERVIEW
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.cameraContainer.visibility = View.GONE
        // Restore camera container weight for portrait mode
        val lp = binding.cameraContainer.layoutParams as LinearLayout.LayoutParams
        lp.weight = 4f
        lp.height = 0
        binding.cameraContainer.layoutParams = lp
        binding.viewfinderOverlay.visibility = View.VISIBLE
        binding.cameraFrame.visibility = View.VISIBLE
        binding.overlayButton.visibility = View.VISIBLE

        binding.captureControls.visibility = View.GONE
        binding.captureRow.visibility = View.GONE
        binding.captureHint.visibility = View.GONE

        binding.topBar.visibility = View.VISIBLE
        binding.uploadButton.visibility = View.VISIBLE

        // Stop the camera while in overview
        cameraManager.stopCamera()
    }

    /**
     * The posted invalidate redraws the bar on the next frame after it becomes visible.
     */
    fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.post { binding.progressBar.invalidate() }
    }

    /**
     * The button shows only when a reference is set, at least one photo is pending and nothing is
     * uploading. Its text is set whenever there is a reference and a pending photo, even during an
     * upload.
     */
    fun updateUploadButtonVisibility() {
        // Show the submit button when there is an order and pending photos
        val hasScanned =
            !viewModel.currentPhoto.value.isNullOrEmpty()
        val hasPending =
            (viewModel.photoUris.value?.size ?: 0) > 0
        val isUploading = viewModel.uploadStatus.value == ScanState.UPLOADING

        val show = hasScanned && hasPending && !isUploading
        binding.submitButton.visibility = if (show) View.VISIBLE else View.GONE

        if (hasScanned && hasPending) {
            binding.submitButton.text = getString(R.string.submit)
        }
    }

    /**
     * Returns without focusing unless it is scanning, a rect is cached, a camera is bound and the
     * preview has a size.
     */
    private fun triggerFocusAtViewfinder() {
        // Only trigger when scanning
        if (viewModel.uploadState.value != ScanState.SCANNING) return

        val rect = viewfinderRect ?: return
        val centerX = (rect.left + rect.right) / 2f
        val centerY = (rect.top + rect.bottom) / 2f
        val camera = cameraManager.camera ?: return

        // Use PreviewView dimensions for the metering point factory
        val factoryWidth = cameraManager.previewView.width.toFloat()
        val factoryHeight = cameraManager.previewView.height.toFloat()

        if (factoryWidth <= 0 || factoryHeight <= 0) return

        // Throttle focus requests to one per 500 ms
        val now = System.currentTimeMillis()
        // The timestamp is kept on cameraManager and written here, so the 500 ms window runs from
        // the last value stored in that field.
        if (now - cameraManager.lastAnalysisTime < 500L) return
        cameraManager.lastAnalysisTime = now

        // The normalized centre is scaled to preview pixels, the coordinates the metering point
        // factory takes: a rect spanning 0.125–0.875 × 0.2–0.4 on a 1080×1440 preview gives (540,
        // 432).
        val screenX = centerX * factoryWidth
        val screenY = centerY * factoryHeight

        try {
            val factory = cameraManager.previewView.meteringPointFactory
            val point = factory.createPoint(screenX, screenY)

            // Requests both autofocus and auto exposure at the point, cancelled automatically
            // after 2 seconds.
            val action = FocusMeteringAction.Builder(
                point,
                FocusMeteringAction.FLAG_AF or FocusMeteringAction.FLAG_AE
            )
                .setAutoCancelDuration(2, TimeUnit.SECONDS)
                .build()

            camera.cameraControl.startFocusAndMetering(action)
        } catch (e: Exception) {
            Log.w("CameraManager", "Focus metering failed", e)
        }
    }

    /**
     * Android calls this only when the activity handles configuration changes itself. The
     * tracker's flag is updated here too, so both report the same orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newIsLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        isLandscape = newIsLandscape
        // Keep the orientation handler in sync
        orientationHandler.isLandscape = newIsLandscape

        // Capture and preview in photo mode just rebind the camera after 100 ms and skip the
        // viewfinder work below.
        if (viewModel.isPScan && (uiMode == ScanMode.CAPTURE || uiMode == ScanMode.PREVIEW)) {
            // Re-bind camera so the new orientation applies
            cameraManager.stopCamera()
            mainHandler.postDelayed({ cameraManager.startCamera() }, 100)
            return
        }
        updateViewfinderVisibility()
        // Posted so the margin uses measured sizes after the new layout.
        binding.cameraContainer.post { updateCameraContainerMargin(isLandscape) }
        // Only restart camera if scanner is actively scanning
        if (viewModel.uploadState.value == ScanState.SCANNING) {
            cameraManager.stopCamera()
            mainHandler.postDelayed({ cameraManager.startCamera() }, 100)
        }
    }

    // endregion

    // region Helpers
    @JvmField
    val TAG = "BarScannerFragment"

    /**
     * Set in onCreateView.
     */
    lateinit var binding: FragmentBarScannerBinding

    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    val viewModel: IScannerViewModel by activityViewModels()

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    internal val focusRunnable = Runnable { triggerFocusAtViewfinder() }

    /** Clears the accepted-code text that landscape shows for 2.5 s after each scan. */
    @JvmField
    val resetCaptureTask = Runnable { binding.statusText.text = "" }

    private val restartCamera: () -> Unit = { cameraManager.startCamera() }

    // region Core State
    lateinit var scannerSettings: ScannerSettings
    // endregion

    // region Camera
    lateinit var cameraManager: CameraManager

    // endregion

    // region Barcode
    lateinit var barcodeProcessor: BarcodeProcessor

    /**
     * Created in onViewCreated in both modes; scanFlow appends to it and drops duplicates.
     */
    lateinit var adapter: BarCodeAdapter

    // endregion

    // region Orientation
    lateinit var orientationHandler: RotationTracker

    // endregion

    // endregion

    @JvmField
    var pulseAnimator: ObjectAnimator? = null

    /**
     * Set from the configuration in onViewCreated, onResume and onConfigurationChanged, and read
     * when sizing the viewfinder and capture controls.
     */
    @JvmField
    var isLandscape = false

    /**
     * Photo-mode screen state: enterCaptureMode sets CAPTURE, exitCaptureMode OVERVIEW, and a
     * thumbnail tap PREVIEW.
     */
    @JvmField
    var uiMode = ScanMode.OVERVIEW

    /** Whether scanning was on when the fragment paused; onResume turns it back on. */
    private var resumeScanning = false

    @Volatile
    @JvmField
    var viewfinderRect: RectF? = null
    /**
     * Deleted and cleared in onDestroyView.
     */
    @JvmField
    var tempPhotoFile: File? = null
    /**
     * Only assigned in photo mode; reading it in barcode mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoAdapter: ImageAdapter

    // region UI Setup
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // Writing uploadState starts the camera through its observer; a denial leaves the
            // state unchanged.
            viewModel.uploadState.value = ScanState.SCANNING
        }
    }

    // endregion
}
