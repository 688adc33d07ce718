package R

/**
 * A simple non-synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
open class ObjectPool<T : Any> {
    /**
     * Slots 0 until size hold pooled instances, and every slot from size upward is null.
     */
    val items: Array<T?>
    var size = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        // A generic array cannot be created directly, so an Object array is cast; only T values
        // are ever stored.
        items = arrayOfNulls<Any>(maxPoolSize) as Array<T?>
    }

    /**Creates a new instance with default size 256 */
    constructor() {
        items = arrayOfNulls<Any>(256) as Array<T?>
    }

    /**
     * @return An instance from the pool if such, null otherwise.
     */
    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            // Last in, first out: the most recently released instance is returned first, and its
            // slot is cleared.
            val instance = items[lastPooledIndex] as T
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    /**
     * Add an instance to this pool, or ignore it if this pool is full.
     *
     * @param instance The instance to release.
     */
    open fun release(instance: T) {
        // A full pool drops the instance silently, and duplicates are not checked here.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    /**
     * Release a pooled instance.
     *
     * @param instance The instance to return to the pool.
     * @return True if the instance was added to the pool, false otherwise.
     *
     * @throws IllegalStateException If the instance is already contained in the pool.
     */
    open fun releaseChecked(instance: T): Boolean {
        // Identity comparison is used, so an equal but distinct object still counts as new.
        if ((0 until size).any { items[it] === instance }) {
            error("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
