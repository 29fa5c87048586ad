package app.interaction

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

// Suspend block that forwards a URI and an input event to the repository's store.
class HandleInputEventLambda(
    val repository: Repository,
    val uri: Uri,
    val event: InputEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.store.registerSource(uri, event)
    }
}
