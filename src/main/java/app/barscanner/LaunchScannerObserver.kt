package app.barscanner

import androidx.lifecycle.i0_2
import com.taltavex.app.fragments.BarScannerFragment

suspend fun LaunchScannerObserver(fragment: BarScannerFragment) {
    i0_2.k(fragment.q()) { ScannerStateCollector(fragment) }
}
