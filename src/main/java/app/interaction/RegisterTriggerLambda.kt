package app.interaction

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

// Suspend block that registers a URI as a trigger with the measurement manager.
class RegisterTriggerLambda(
    val javaImpl: Api33Ext5JavaImpl,
    val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        javaImpl.measurementManager.registerTrigger(uri)
    }
}
