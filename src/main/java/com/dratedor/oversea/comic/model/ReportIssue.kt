package com.dratedor.oversea.comic.model

/**
 * All three values default to zero when not supplied, so absent settings read as zero.
 */
data class ReportIssue(
    var comicIssueSwitch : Int =0, //Close/open button
    var comicIssueShowDelay : Int = 0,//Display button delay
    var comicIssueMinimizeDelay : Int = 0//Mini button delay
)
