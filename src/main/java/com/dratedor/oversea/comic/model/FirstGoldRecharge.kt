/*
 * Immutable record of four required strings with no default values.
 */
package com.dratedor.oversea.comic.model

data class FirstGoldRecharge(val id: String, val title:String, val price:String, val img:String)
