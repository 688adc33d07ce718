/*
 * Abstract overlay that a player view drives through play, pause, end, position and playback-state
 * callbacks; subclasses reach back to the player through playView.
 */
package at.will.play.aichat.ui.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseVideoController : FrameLayout {

    /**
     * Starts null, so every subclass use must be null-safe.
     */
    var playView: PlayerView? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    abstract fun init()

    abstract fun onPlay()

    abstract fun onPause()

    abstract fun onEnd()

    abstract fun onPlayerCurrentPosition(time: Long)

    abstract fun onPlayStatusChangerListener(playbackState: Int)
}
