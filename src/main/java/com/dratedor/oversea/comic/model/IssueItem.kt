/*
 * Mutable pair of an integer id and a title, both with defaults.
 */
package com.dratedor.oversea.comic.model

data class IssueItem(var id:Int = 0, var title:String = "")
