/*
 * Pairs a renewal flag stored as an Int with an icon string, both defaulting when absent.
 */
package com.dratedor.oversea.comic.model

data class SubscribeInfo(
        val isRenewal: Int = 0,
        val icon: String = ""
)
