/*
 * Holds one comic chapter's data for Gson, which reads the key is_read into isRead and other keys
 * by property name; every field has a default, so missing keys leave zero, empty or null.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

data class Chapter(
        var id: String? = null,
        var idx: Int = 0,
        var title: String? = null,
        var chapter_thumb: String? = null,
        var price: Int = 0,
        var chapterPermissions: Int = 0,
        var chapterType: Int = 0,
        var unlockType: List<Int> = listOf(),
        var chapter_id: String? = null,
        var work_id: String? = null,
        var thumb: String? = null,
        var create_date: Long = 0L,
        @SerializedName("is_read")
        var isRead: Int = 0,
        var is_new: Int = 0,
        var checked: Boolean = false,
        var svip: Int = 0,
        var isAheadChapter: Int = 0
) {
    /**
     * 是否有权限看
     */
    fun hasPermission(): Boolean {
        // Returns false regardless of price, svip or unlockType, as do the four unlock checks
        // below.
        return false
    }

    /** 是否可以通过金币解锁 */
    fun canUnlockWithCoins() = false

    /** 是否可以通过VIP解锁 */
    fun canUnlockWithVip() = false

    /** 通过单本购买 */
    fun canUnlockWithSinglePurchase() = false

    /** 只能通过单本购买 */
    fun canOnlyUnlockWithSinglePurchase() = false

}
