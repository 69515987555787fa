/*
 * Fetches the data version, from the coordinator once its delegate is initialized or else through
 * a block run in the store's scope, then runs readAndInit if needed. On failure it records a
 * ReadException with that version in the cache and rethrows.
 */
package androidx.datastore.core

import androidx.tracing.PropagationToken
import kotlinx.coroutines.withContext

public class `DataStoreImpl$readAndInitOrPropagateAndThrowFailure$2`<T>(private val impl: DataStoreImpl<T>) : suspend () -> Unit {
    override suspend fun invoke() {
        val version: Int

        if (impl.coordinatorDelegate.isInitialized()) {
            version = impl.coordinator.getVersion()
        } else {
            val token: PropagationToken? = null
            version = withContext(impl.scope.coroutineContext, `DataStoreImpl$data$1$1`(impl, token, null))
        }

        try {
            impl.readAndInit.runIfNeeded()
        } catch (throwable: Throwable) {
            // The version is read before the attempt, so the recorded failure is tagged with it.
            impl.inMemoryCache.tryUpdate(ReadException<T>(throwable, version))
            throw throwable
        }
    }
}
