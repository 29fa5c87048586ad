/*
 * Runs ScannerStateCollector each time the fragment's view reaches STARTED and cancels it when the
 * view drops below that state.
 */
package app.barscanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taltavex.app.fragments.BarScannerFragment

suspend fun LaunchScannerObserver(fragment: BarScannerFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ScannerStateCollector(fragment) }
}
