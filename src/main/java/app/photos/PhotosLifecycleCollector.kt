package app.photos

import androidx.lifecycle.i0_2
import com.taltavex.app.fragments.photosfragment.PhotosFragment

class PhotosLifecycleCollector(private val fragment: PhotosFragment) {
    suspend fun collect() {
        // Read viewLifecycleOwner only while the fragment has a view, or it throws.
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Collection is bound to the fragment's view lifecycle
        i0_2.k(lifecycleOwner) {
            // Each event from eventFlow goes to a ResourceCollector for this fragment.
            fragment.viewModel.eventFlow.collect(ResourceCollector(fragment))
        }
    }
}
