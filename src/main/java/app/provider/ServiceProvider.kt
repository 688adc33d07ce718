/*
 * Factory whose constructor fixes what get() builds. The first constructor sets mode 0, which
 * produces a session store through MessageBuilder; the second sets mode 1, which produces a
 * SessionRepository. Dependencies are pulled from the stored providers only when get() runs, and
 * each call performs a new build.
 */
package app.provider

import android.content.Context
import app.feature.MultiLambda
import app.syrinor.CoroutineLauncher
import handlers.CouponDialogHolder
import inject.SerializerProvider
import inject.ServiceFactory
import providers.ProviderLazy
import sessions.SessionRepository
import store.DataStoreProvider
import kotlin.coroutines.CoroutineContext

class ServiceProvider : ServiceFactory {

    /**
     * Either 0 or 1, set once by the chosen constructor and read only by get().
     */
    private val mode: Int
    private val blockingDispatcherProvider: ProviderLazy<*>
    private val sessionSerializerProvider: SerializerProvider<*>
    private val sessionDataProvider: ProviderLazy<*>

    constructor(
        sessionDataProvider: ContextProvider,
        blockingDispatcherProvider: ContextProvider,
        sessionSerializerProvider: SerializerProvider<*>,
    ) {
        this.mode = 0
        this.sessionDataProvider = sessionDataProvider
        this.blockingDispatcherProvider = blockingDispatcherProvider
        this.sessionSerializerProvider = sessionSerializerProvider
    }

    constructor(
        blockingDispatcherProvider: ContextProvider,
        sessionDataProvider: SerializerProvider<*>,
        sessionSerializerProvider: SerializerProvider<*>,
    ) {
        this.mode = 1
        this.blockingDispatcherProvider = blockingDispatcherProvider
        this.sessionDataProvider = sessionDataProvider
        this.sessionSerializerProvider = sessionSerializerProvider
    }

    // Mode 0 builds the session store, any other mode the repository.
    override fun get(): Any? {
        when (mode) {
            0 -> {
                // Mode 0 reads the Context from the provider's instance property instead of
                // calling get(). If a provider holds a different type, these casts throw
                // ClassCastException.
                val dispatcher = (sessionDataProvider as ContextProvider).instance as Context
                val context = blockingDispatcherProvider.get() as CoroutineContext
                val sessionData = sessionSerializerProvider.get() as SessionDataSerializer
                // The same serializer is passed to the builder directly and also wrapped inside
                // the CouponDialogHolder; the coroutine context is turned into a scope through
                // CoroutineLauncher.
                return MessageBuilder.build(
                    sessionData,
                    CouponDialogHolder(MultiLambda(sessionData, 1)),
                    CoroutineLauncher.scopeOf(context),
                    ReplyHolder(dispatcher, 1)
                )
            }
            else -> {
                // A new SessionRepository is constructed on every call from the three provider
                // values.
                val context = blockingDispatcherProvider.get() as CoroutineContext
                val sessionData = sessionDataProvider.get() as SessionData
                val sessionSerializer = sessionSerializerProvider.get() as DataStoreProvider<*>
                return SessionRepository(context, sessionData, sessionSerializer)
            }
        }
    }
}
