/*
 * Carries a single integer gold amount, zero when not supplied at construction.
 */
package com.dratedor.oversea.comic.model

data class NextDayGold(val gold: Int = 0)
