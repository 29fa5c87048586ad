package app.barscanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taltavex.app.fragments.BarScannerFragment

class ScannerLifecycleCollector(private val fragment: BarScannerFragment) {
    /**
     * Collects the view model's flow into a [BarScanUploadObserver] through the lifecycle helper
     * of the fragment's view lifecycle owner.
     */
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new BarScanUploadObserver is built each time the block runs, never reused across
            // collections.
            fragment.viewModel.retryFlow.collect(BarScanUploadObserver(fragment))
        }
    }
}
