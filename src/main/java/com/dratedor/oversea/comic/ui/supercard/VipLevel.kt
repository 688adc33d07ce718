/*
 * fromValue scans the entries for an exact match: 10 gives SUPER_CARD, while null or any other
 * number, such as 9, gives null.
 */
package com.dratedor.oversea.comic.ui.supercard

/**
 * The user's VIP level (User.isVip) as the super card page tells it apart: only the super card
 * level (the lifetime card, isVip 10, the highest level the app knows) has a name here.
 */
enum class VipLevel(val value: Int) {
    SUPER_CARD(10);

    companion object {
        /** The level of [value]; null for no user and for the levels the page does not tell apart. */
        @JvmStatic
        fun fromValue(value: Int?): VipLevel? = values().firstOrNull { it.value == value }
    }
}
