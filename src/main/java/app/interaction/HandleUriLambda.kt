/*
 * Captures the manager holder and URI when built, and passes the URI to registerTrigger when a
 * coroutine invokes it; nothing is returned.
 */
package app.interaction

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

// Suspend block that forwards a URI to the measurement manager's registerTrigger.
class HandleUriLambda(
    val javaImpl: Api33Ext5JavaImpl,
    val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        javaImpl.measurementManager.registerTrigger(uri)
    }
}
