/*
 * Full-screen activity that plays one video URL taken from its intent. It prepares the player,
 * starts playback the first time the player reports ready (state 3), and shows the end state on
 * state 4. It releases the player on destroy.
 */
package at.will.play.aichat.ui.video

import at.will.play.aichat.base.BaseActivity
import at.will.play.aichat.databinding.ActivityVideoBinding
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar

class VideoActivity : BaseActivity<ActivityVideoBinding>() {
    override fun getViewBinding(): ActivityVideoBinding {
        return ActivityVideoBinding.inflate(layoutInflater)
    }

    private fun init() {
        // A missing extra is passed on as an empty string, not null.
        binding.video.prepare(intent.getStringExtra("videoUrl") ?: "")

        binding.video.onBack = {
            this.finish()
        }

        // Captured by the listener so only the first ready report starts playback; later ready
        // reports do not call play.
        var started = false
        binding.video.onPlaybackStateChanged = {
            when (it) {
                // player is ready
                3 -> {
                    if (!started) {
                        started = true
                        binding.video.play()
                    }
                }

                // playback has ended
                4 -> {
                    binding.video.end()
                }
            }
        }
    }

    override fun initViews() {
        setFullscreen()
        setNavigationBar(false)

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.video.release()
    }
}
