/*
 * Feeds the photos view model's event flow into a ResourceCollector, collecting only while the
 * fragment's view is at least STARTED and restarting collection each time it returns there.
 */
package app.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taltavex.app.fragments.photosfragment.PhotosFragment

class PhotosLifecycleCollector(private val fragment: PhotosFragment) {
    suspend fun collect() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Collection is bound to the fragment's view lifecycle
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.getViewModel().eventFlow.collect(ResourceCollector(fragment))
        }
    }
}
