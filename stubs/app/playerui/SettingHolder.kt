// Stand-in for androidx.media3.ui.PlayerControlView.SettingViewHolder (media3-ui internal): a row of
// the player's settings window, with the controls it belongs to.
package app.playerui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SettingHolder(itemView: View, val controls: ControlsView) : RecyclerView.ViewHolder(itemView)
