/*
 * Exposes a storage count as a stat source: priority, category and key are constants, and getValue
 * and getCount both return the mutable mCount. Flags, extra items, pending events and parameters
 * carry no state of their own here, and JSON output is delegated to TaskCancelHandler.
 */
package data.stats

import android.content.Context
import callbacks.LifecycleCallbacks
import org.json.JSONObject
import serial.TaskCancelHandler
import shared.ListUtils
import shared.StatSource

class DataStorageStat(var mCount: Int) : LifecycleCallbacks, StatSource {

    constructor() : this(0)

    override fun getPriority(): Int {
        return 7
    }

    override fun getCategory(): String {
        return "data_statistics"
    }

    override fun getStatKey(): String {
        return "data_storage_count"
    }

    override fun getFlagValue(context: Context, scene: String, defaultVal: Boolean): Int {
        return 0
    }

    override fun getValue(): Any {
        return mCount
    }

    /**
     * Context and scene are ignored, so the result is whatever mCount holds at the time of the
     * call (0 after the no-argument constructor).
     */
    override fun getCount(context: Context, scene: String): Int {
        return mCount
    }

    override fun getExtraItems(): List<Any> {
        return ListUtils.defaultItems()
    }

    override fun getPendingEvents(): List<*> {
        return emptyList<Any>()
    }

    override fun setParams(params: JSONObject) {
    }

    override fun toJson(): JSONObject {
        return TaskCancelHandler.toJson(this)
    }
}
