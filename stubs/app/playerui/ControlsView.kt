// Stand-in for androidx.media3.ui.PlayerControlView's internals (media3-ui keeps them private): the
// fullscreen switch and the settings window that app.comic.ui.ClickHandler's player kinds drive. The
// app shows no PlayerControlView; these branches only run inside that library.
package app.playerui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

open class ControlsView(context: Context) : FrameLayout(context) {
    var isFullscreen = false
        private set

    var player: Player? = null

    /** The rows of the settings window: speed and audio, with the current choice under each. */
    val settingsAdapter = SettingsAdapter()
    val settingsWindow = PopupWindow(context)
    val settingsButton: View = View(context)
    var speedAdapter: RecyclerView.Adapter<*>? = null
    var audioAdapter: RecyclerView.Adapter<*>? = null

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    /** Opens the settings window with [adapter]'s rows, under [anchor]. */
    fun showSettingsWindow(adapter: RecyclerView.Adapter<*>?, anchor: View) {
        // Each call makes a list with no layout manager, so RecyclerView shows no rows; media3
        // reuses one prepared list.
        val list = RecyclerView(context)
        list.adapter = adapter
        settingsWindow.contentView = list
        settingsWindow.showAsDropDown(anchor)
    }

    class SettingsAdapter {
        val subtexts = arrayOf("", "")
    }
}
