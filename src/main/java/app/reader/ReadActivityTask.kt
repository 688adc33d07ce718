package app.reader

import app.ui.binding.ComicViewBinding
import com.dratedor.oversea.comic.ui.read.ReadActivity

/**
 * Runnable whose work is picked by kind: 0 hides the panel, any other value wires the chapter
 * popup and builds the read control panel.
 */
class ReadActivityTask(activity: ReadActivity, kind: Int) : Runnable {

    val kind = kind
    val activity = activity

    override fun run() {
        when (kind) {
            0 -> {

                activity.panelViewModel().setVisible(false)
            }
            else -> {

                val chapterPopup = activity.chapterPopup
                if (chapterPopup != null) {
                    val listener = ReadActivityBiCallback(activity, 3)
                    chapterPopup.pageListener = listener
                }
                // The binding must be a ComicViewBinding or this cast throws.
                val panel = (activity.getBinding() as ComicViewBinding).includeReadController
                val instance = ReadControlPanel(activity, panel)
                instance.nextAction = ReadPageAction(activity, 11)
                instance.previousAction = ReadPageAction(activity, 12)
                instance.catalogAction = ReadPageAction(activity, 13)
                instance.collectAction = ReadPageAction(activity, 14)
                // A fresh controller replaces any earlier one each time this runs.
                activity.readController = instance
            }
        }
    }
}
