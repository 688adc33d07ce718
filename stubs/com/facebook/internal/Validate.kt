// Stand-in for com.facebook.internal.Validate (Facebook SDK core): the argument check the app calls.
package com.facebook.internal

object Validate {
    @JvmStatic
    fun notNull(arg: Any?, name: String) {
        if (arg == null) throw NullPointerException("Argument '$name' cannot be null")
    }
}
