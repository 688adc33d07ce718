package app.util

/**
 * Helpers R8 pulled out of the app's lambdas. [layoutId] is the body of a BRV type-pool entry (the
 * row layout of a model type): it checks its receiver, named [name], and gives [layoutRes].
 */
object StringUtils {

    @JvmStatic
    fun layoutId(position: Number, receiver: Any?, name: String, layoutRes: Int): Int {
        requireNotNull(receiver) { "$name is null" }
        return layoutRes
    }
}
