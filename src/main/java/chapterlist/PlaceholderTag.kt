package chapterlist

/** The chapter list's SVIP tip row without a chapter count (the header tip). */
object PlaceholderTag
