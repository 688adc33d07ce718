// Stand-in for an unidentified library's queue callback that the R8-merged platform.TabConfigStrategy
// (kind 28 and others) and app.compat.TypeDispatcher implement: a request queue, its items, and the
// callback that adds an item to the queue or removes it. Only the members those classes call.
package app.compat

/** An item held by a [Queue]. */
interface Item

/** A pending-request queue that items are added to and removed from. */
open class Queue {
    val items = LinkedHashSet<Item>()

    fun addItem(item: Item) {
        items.add(item)
    }

    fun removeItem(item: Item) {
        items.remove(item)
    }
}

interface Dispatchable {
    fun dispatch(pendingRequest: Queue, target: Item, flag: Boolean)
}
