/*
 * Runs one of two actions on a ReadActivity, chosen by kind: 0 hides the panel through the
 * activity's current readController, and any other value builds a new ReadControlPanel from the
 * binding's panel, wires its four buttons and the chapter popup's page listener, and installs it
 * as readController.
 */
package app.reader

import app.ui.binding.ComicViewBinding
import com.dratedor.oversea.comic.ui.read.ReadActivity

class ReadActivityTask(activity: ReadActivity, kind: Int) : Runnable {

    val kind = kind
    val activity = activity

    override fun run() {
        when (kind) {
            0 -> {

                activity.readController.hidePanel()
            }
            else -> {

                val chapterPopup = activity.chapterListPopup
                if (chapterPopup != null) {
                    val listener = ReadActivityBiCallback(activity, 3)
                    chapterPopup.pageListener = listener
                }
                // The cast throws ClassCastException if the activity's binding is not a
                // ComicViewBinding.
                val panel = (activity.binding as ComicViewBinding).panelBinding
                val instance = ReadControlPanel(activity, panel)
                instance.onNextClick = ReadPageAction(activity, 11)
                instance.onPreviousClick = ReadPageAction(activity, 12)
                instance.onCatalogClick = ReadPageAction(activity, 13)
                instance.onCollectClick = ReadPageAction(activity, 14)
                activity.readController = instance
            }
        }
    }
}
