/*
 * Captures the manager holder, URI and event when built, and replays them as one registerSource
 * call when a coroutine runs invoke; the scope argument is not read.
 */
package app.interaction

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

// Suspend block that forwards a URI and an input event to the measurement manager's registerSource.
class HandleInputEventLambda(
    val javaImpl: Api33Ext5JavaImpl,
    val uri: Uri,
    val event: InputEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        javaImpl.measurementManager.registerSource(uri, event)
    }
}
