package com.dratedor.oversea.comic.model

/**
 * Every property has a default, so a no-argument constructor exists. Equality and hashCode cover
 * every field, including the mutable checked flag, so toggling it changes equality and can strand
 * the object in hash-based collections.
 */
data class Comic (
    var id : String  = "",
    var title : String  = "",
    var describe : String  = "",
    var hThumb : String  = "",
    var vThumb : String  = "",
    var view : String  = "",
    var author : String  = "",
    var date : String  = "",
    var collect : String  = "",
    var isEnd : Int = 0,
    var ad : Int = 0,
    var nowChapter : String  = "",
    var firstChapterId : String  = "",
    var categories : List<String>  = listOf(),
    var isFollow : Int = 0,
    var heat : Int = 0,
    var free : Int = 0,
    var isNew : Int = 0,
    var followTime : String  = "",
    var isHaveCoinChapter : Int  = 0,
    var coinChapterCount : Int  = 0,
    var checked : Boolean = false,
    var isWaitingAreaFree : Int = 0,
    /** 1 when the wait-free comic is also free to members (the detail's read button then goes on). */
    var vipFlag : Int = 0,
    /** The chapter the wait-free detail's read button opens. */
    var renraNixChapterId : String? = null
)
