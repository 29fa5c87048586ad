package app.interaction

import kotlinx.coroutines.CoroutineScope

// Suspend block that reads the measurement API status from the measurement manager.
class MeasurementApiStatusLambda(
    val javaImpl: Api33Ext5JavaImpl
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return javaImpl.measurementManager.getMeasurementApiStatus()
    }
}
