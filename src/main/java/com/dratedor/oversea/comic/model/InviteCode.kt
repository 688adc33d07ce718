/*
 * Carries a single integer type, which defaults to zero when omitted.
 */
package com.dratedor.oversea.comic.model

data class InviteCode(val type:Int = 0)
