package app.interaction

import kotlinx.coroutines.CoroutineScope

// Suspend block that reads the state from the repository's store.
class ReadStateLambda(
    val repository: Repository
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return repository.store.getMeasurementApiStatus()
    }
}
