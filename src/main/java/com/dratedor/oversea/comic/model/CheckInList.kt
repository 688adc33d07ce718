/*
 * Data classes for a check-in list and its entries; every field has a default, so both can be
 * built with no arguments.
 */
package com.dratedor.oversea.comic.model

data class CheckInList(
    val coiledDays: Int = 0,
    val todayStatus: Int = 0,
    val list: List<CheckInInfo> = emptyList()
) {

    data class CheckInInfo(
        val day: Int = 0,
        val title: String = "",
        val type: Int = 0,
        val icon: String = "",
        val gold: Int = 0,
        val isSign: Int = 0
    )
}
