// Stand-ins for the Facebook SDK's in-app purchase logging internals (its reflective Play Billing
// client wrappers, com.facebook.appevents.iap), under the names app.tasks.TaskRunnable2 imports
// (kinds 0 and 1: a product details query). Facebook and Play Billing are not rebuilt: no billing
// client is found, so the wrappers hold no client and build no query.
package app.tasks

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** A product type of the billing library, by its type string. */
enum class CoroutineBody(val type: String) {
    INAPP("inapp"),
    SUBS("subs"),
}

/** The billing library's details listener, which the wrappers answer through a proxy. */
interface ProductDetailsListener

/** Builds the query parameters of a product details request. */
class DetailsParamsFactory {
    /** The parameters for [productIds] of [productType]; null without a billing library. */
    fun create(productType: CoroutineBody, productIds: ArrayList<*>): Any? = null
}

/** The wrapper of the older billing API: its client, details method and listener type. */
class HiltEntryPoint {
    val detailsListenerClass: Class<*> = ProductDetailsListener::class.java
    val paramsFactory = DetailsParamsFactory()
    val clientClass: Class<*> = Any::class.java
    val detailsMethod: Method? = null
    val client: Any? = null
}

/** The wrapper of the newer billing API. */
class MessageBuilder {
    val detailsListenerClass: Class<*> = ProductDetailsListener::class.java
    val clientClass: Class<*> = Any::class.java
    val detailsMethod: Method? = null
    val client: Any? = null

    /** The query parameters for [productIds] of [productType]; null without a billing library. */
    fun createDetailsParams(productType: CoroutineBody, productIds: ArrayList<*>): Any? = null
}

/**
 * The details listener's proxy: when the billing library answers, the Runnables among [handlers]
 * (the query's completion) run.
 */
class ProxyHandler(val wrapper: Any, private val handlers: Array<Any?>) : InvocationHandler {
    constructor(wrapper: Any, completionHandler: Runnable) : this(wrapper, arrayOf<Any?>(completionHandler))

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.firstOrNull()
                else -> "ProxyHandler"
            }
        }
        // Any listener method runs the completion and its arguments are dropped; Facebook's
        // wrappers check the method name and store the details first.
        handlers.filterIsInstance<Runnable>().forEach { it.run() }
        return null
    }
}

/** Calls [method] of [clazz] on [target]; null when there is no method or it fails. */
object ReflectionHelper {
    fun invokeMethod(clazz: Class<*>, method: Method?, target: Any?, vararg args: Any?): Any? {
        if (method == null) return null
        return try {
            method.invoke(clazz.cast(target), *args)
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
