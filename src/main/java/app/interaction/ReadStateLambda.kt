/*
 * Lets a coroutine fetch the measurement API status; the value comes back as Any?, so callers must
 * cast it.
 */
package app.interaction

import kotlinx.coroutines.CoroutineScope

// Suspend block that reads the state from the measurement manager's getMeasurementApiStatus.
class ReadStateLambda(
    val javaImpl: Api33Ext5JavaImpl
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return javaImpl.measurementManager.getMeasurementApiStatus()
    }
}
