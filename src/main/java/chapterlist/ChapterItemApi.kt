package chapterlist

/** The chapter list's fold row: the row the list ends with when the user may not read on. */
object ChapterItemApi
