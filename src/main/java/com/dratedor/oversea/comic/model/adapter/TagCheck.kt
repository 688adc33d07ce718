/*
 * Pairs a name with a mutable check flag that starts false.
 */
package com.dratedor.oversea.comic.model.adapter

data class TagCheck(val name: String, var check: Boolean = false)
