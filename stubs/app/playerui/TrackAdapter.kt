// Stand-in for androidx.media3.ui.PlayerControlView.TrackSelectionAdapter (media3-ui internal): the
// audio or text track rows of the settings window, with the controls they belong to.
package app.playerui

class TrackAdapter(val controls: ControlsView)
