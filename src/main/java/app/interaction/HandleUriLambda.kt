package app.interaction

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

// Suspend block that forwards a URI to the repository's store.
class HandleUriLambda(
    val repository: Repository,
    val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.store.registerTrigger(uri)
    }
}
