/*
 * Runs one voice session. initViews reads the mode and asks the view model for the character's
 * basic info. When that info arrives, the header is filled, a love talk's time limit is armed and
 * the line list is requested. The list's arrival starts speakNext, which chains itself through the
 * speech engine's completion callback. Every exit goes through hangUp, which sets the result and
 * finishes. onDestroy then drops the pending time limit and stops speech, so no callback outlives
 * the screen.
 */
package at.will.play.aichat.ui.voice

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.addCallback
import androidx.activity.viewModels
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.base.BaseActivity
import at.will.play.aichat.common.Constant
import at.will.play.aichat.databinding.ActivityVoiceBinding
import at.will.play.aichat.ext.onClick
import coil.load
import com.drake.statusbar.statusPadding
import java.util.Locale
import stubs.speech.SpeechEngine
import toast.tip

/**
 * A voice session with the character (ChatActivity.startVoice, extra "type": 3 accompany, 4 bedtime
 * story, 5 love talk): her lines of the mode are spoken one after another. Hanging up, or the end of a
 * love talk's time, returns Constant.RESULT_FROM_* with the session's "time" (and "isTimeOut").
 */
class VoiceActivity : BaseActivity<ActivityVoiceBinding>() {

    private val voiceViewModel: VoiceViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Taken when the activity object is built, so the reported time counts from construction,
     * including the time spent loading the info and the lines.
     */
    private val startTime = SystemClock.elapsedRealtime()
    private var mode = 3
    private var lines = listOf<String>()
    /**
     * Count of lines spoken so far; it only grows, and taken modulo the list size it picks the
     * next line.
     */
    private var next = 0

    override fun getViewBinding() = ActivityVoiceBinding.inflate(layoutInflater)

    override fun initViews() {
        mode = intent.getIntExtra("type", 3)
        binding.viewTopBar.statusPadding()
        binding.tvMode.text = getString(
            when (mode) {
                3 -> R.string.string_chat_accompany
                4 -> R.string.string_chat_sleep
                else -> R.string.string_chat_love_title
            }
        )
        binding.ivBack.onClick { hangUp(false) }
        binding.ivVoiceHangUp.onClick { hangUp(false) }
        // Back, the top-bar arrow and the hang-up button all end the call the same way, so the
        // screen never closes without setting its result.
        onBackPressedDispatcher.addCallback(this) { hangUp(false) }
        voiceViewModel.sendAction(VoiceAction.GetBasicInfo(AiChatHelper.comicId, mode))
    }

    override fun observeStateOrEvent() {
        voiceViewModel.collectState { state ->
            when (state) {
                is VoiceState.BasicInfo -> {
                    binding.tvRoleName.text = state.info.femaleLeadName
                    binding.tvRoleFrom.text = state.info.comicName
                    binding.ivAvatarHead.load(state.info.femaleLeadAvatar)
                    binding.ivAvatar.load(AiChatHelper.backgroundUrl)
                    // A love talk lasts dialogueDuration seconds at most.
                    if (mode == 5 && state.info.dialogueDuration > 0) {
                        // dialogueDuration is in seconds and postDelayed takes milliseconds, so 90
                        // becomes 90000 ms. The callback passes true, so the result carries
                        // isTimeOut set.
                        handler.postDelayed({ hangUp(true) }, state.info.dialogueDuration * 1000)
                    }
                    // The lines are asked for only after the info has arrived, so the header is
                    // filled before the first line shows.
                    voiceViewModel.sendAction(VoiceAction.GetVoiceList(AiChatHelper.comicId, mode))
                }

                is VoiceState.VoiceList -> {
                    lines = state.voice
                    speakNext()
                }

                null -> {}
            }
        }
        voiceViewModel.collectEvent { event ->
            if (event is VoiceEvent.ShowToast) tip(event.text)
        }
    }

    /** Says the next line, and the one after it when done; the lines start over at the end. */
    private fun speakNext() {
        // isFinishing ends the chain once hangUp has run, even if a completion callback from the
        // engine still arrives.
        if (lines.isEmpty() || isFinishing) return
        // With three lines, next runs 0, 1, 2, 3 and the index runs 0, 1, 2, 0, so the list starts
        // over.
        val line = lines[next++ % lines.size]
        binding.tvCantSpeak.text = line
        SpeechEngine.speak(line) { speakNext() }
    }

    private fun hangUp(timeOut: Boolean) {
        // Stops a second hang-up, such as the time limit firing after the user has already tapped,
        // from setting the result again.
        if (isFinishing) return
        val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000
        val code = when (mode) {
            3 -> Constant.RESULT_FROM_ACCOMPANY
            4 -> Constant.RESULT_FROM_SLEEP
            else -> Constant.RESULT_FROM_LOVE
        }
        // 125 seconds is formatted as 02:05. Locale.US keeps the digits ASCII whatever the device
        // locale is.
        setResult(
            code,
            Intent().putExtra("time", String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
                .putExtra("isTimeOut", timeOut)
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending time-limit runnable, so it cannot call hangUp on a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        SpeechEngine.stopSpeaking()
    }
}
