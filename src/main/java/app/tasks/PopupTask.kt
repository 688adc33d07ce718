/*
 * Runs a deferred action for a closed popup. The popup is held as Any and cast per kind, so
 * pairing a kind with the wrong popup type throws ClassCastException.
 */
package app.tasks

import app.popup.ExitRetentionPopup
import app.reader.ChapterListPopup
import app.reader.ReaderNavigator

/**
 * What runs once a popup has closed; [kind] picks it: 6 the exit offer was turned down and the
 * app's screen closes, 11 the exit offer's comic opens in the reader, 26 the chapter picked in the
 * reader's chapter list opens.
 */
class PopupTask(private val popup: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 6 and 11, not just 26, takes the chapter-list branch.
        when (kind) {
            6 -> (popup as ExitRetentionPopup).activity.finish()
            11 -> {
                val exitPopup = popup as ExitRetentionPopup
                // With no retention data, nothing opens and the popup stays as it was.
                val retention = exitPopup.retention ?: return
                ReaderNavigator.openChapter(exitPopup.activity, retention.id.toString(), retention.chapterId.toString(), "retainPage")
            }
            else -> {
                val chapterPopup = popup as ChapterListPopup
                val chapter = chapterPopup.selectedChapter ?: return
                // A null chapter or a null pageListener means nothing happens.
                chapterPopup.pageListener?.invoke(chapter, chapterPopup.selectedPosition)
            }
        }
    }
}
