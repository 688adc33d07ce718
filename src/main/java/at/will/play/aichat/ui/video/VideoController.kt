/*
 * Concrete overlay that inflates its control layout into itself. It wires back and replay buttons,
 * each with a 500 ms tap guard, and mirrors player callbacks onto a play icon, a progress bar and
 * elapsed/total time labels. The bar's max is set from the duration when state 3 arrives, and
 * position updates fill it. Progress therefore scales correctly only after that ready report.
 */
package at.will.play.aichat.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import at.will.play.aichat.R
import at.will.play.aichat.databinding.VideoControlBinding
import com.drake.statusbar.statusPadding

class VideoController : BaseVideoController {

    constructor(context: Context) : super(context)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    /**
     * Inflated and attached to this view on first access, which can be init or any callback.
     */
    private val binding: VideoControlBinding by lazy {
        VideoControlBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun init() {
        binding.viewSp.statusPadding()

        binding.ivBack.setOnClickListener(object :View.OnClickListener{
            // Each listener keeps its own timestamp, so back and play taps are throttled
            // separately. A tap within 500 ms of the last accepted tap is ignored; for example,
            // taps at 1000 and 1400 ms count once.
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    playView?.onBack?.invoke()
                }
            }
        })

        binding.ivPlay.setOnClickListener(object :View.OnClickListener{
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime

                    // Rewinds before playing, so a tap restarts from the beginning even after a
                    // pause.
                    playView?.seekTo(0)
                    playView?.play()
                }
            }
        })
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec sizes directly as the measured size, whatever the content needs.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(size, sizeH)
    }

    override fun onPlay() {
        binding.ivPlay.setImageResource(R.drawable.icon_video_pause_cont)
        binding.ivPlay.visibility = GONE
    }

    override fun onPause() {
        binding.ivPlay.setImageResource(R.drawable.icon_video_play_cont)
        binding.ivPlay.visibility = VISIBLE
    }

    override fun onEnd() {
        playView?.let {
            // Forces the bar and elapsed label to the full duration at the end, whatever position
            // was last reported.
            binding.progressHorizontal.progress = it.duration.toInt()
            binding.tvCurrentProgress.text = longToString(it.duration, "mm:ss")
        }
        binding.ivPlay.setImageResource(R.drawable.icon_video_play_cont)
        binding.ivPlay.visibility = VISIBLE
    }

    override fun onPlayerCurrentPosition(time: Long) {
        playView?.let {
            binding.tvCurrentProgress.text = longToString(time, "mm:ss")
            binding.tvTotalProgress.text = longToString(it.duration, "mm:ss")
            binding.progressHorizontal.progress = time.toInt()
        }
    }

    override fun onPlayStatusChangerListener(playbackState: Int) {
        // player is ready, so the duration is known
        if (playbackState == 3) {
            // Falls back to 0 when no player is attached.
            binding.progressHorizontal.max = playView?.duration?.toInt() ?: 0
        }

    }
}
