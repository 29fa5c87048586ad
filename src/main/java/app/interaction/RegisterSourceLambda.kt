package app.interaction

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

// Suspend block that registers a URI and an input event as a source with the measurement manager.
class RegisterSourceLambda(
    val javaImpl: Api33Ext5JavaImpl,
    val uri: Uri,
    val event: InputEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        javaImpl.measurementManager.registerSource(uri, event)
    }
}
