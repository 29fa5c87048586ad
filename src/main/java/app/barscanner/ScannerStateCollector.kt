/*
 * Passes each value of the view model's upload flow to ResourceStateCollector.
 */
package app.barscanner

import com.taltavex.app.fragments.BarScannerFragment

suspend fun ScannerStateCollector(fragment: BarScannerFragment) {
    fragment.viewModel.uploadFlow.collect(ResourceStateCollector(fragment))
}
