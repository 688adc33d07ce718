package at.will.play.aichat.ui.videocall

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.media3.common.Player
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.base.BaseActivity
import at.will.play.aichat.common.Constant
import at.will.play.aichat.databinding.ActivityVideoCallBinding
import at.will.play.aichat.ext.onClick
import coil.load
import com.drake.statusbar.statusPadding
import java.util.Locale
import stubs.speech.SpeechEngine
import toast.tip

/**
 * The character's video call (ChatActivity.startVideo): her video loops while she and the user talk;
 * what the user says is sent as the call's chat (type 2) and her reply is spoken. Hanging up, or the
 * end of videoDuration seconds, returns Constant.RESULT_FROM_VIDEO with the call's "time".
 */
class VideoCallActivity : BaseActivity<ActivityVideoCallBinding>() {

    private val videoCallViewModel: VideoCallViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    private val startTime = SystemClock.elapsedRealtime()

    override fun getViewBinding() = ActivityVideoCallBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.viewTopBar.statusPadding()
        binding.ivBack.onClick { hangUp(false) }
        binding.ivVoiceHangUp.onClick { hangUp(false) }
        onBackPressedDispatcher.addCallback(this) { hangUp(false) }
        binding.pvVideo.setRepeatMode(Player.REPEAT_MODE_ALL)
        binding.pvVideo.onPlaybackStateChanged = {
            if (it == Player.STATE_READY) binding.pvVideo.play()
        }
        SpeechEngine.startListening { text ->
            binding.tvCanSpeak.text = text
            videoCallViewModel.sendAction(VideoCallAction.SendMessage(AiChatHelper.comicId, text, TYPE_VIDEO))
        }
        videoCallViewModel.sendAction(VideoCallAction.GetBasicInfo(AiChatHelper.comicId, TYPE_VIDEO))
    }

    override fun observeStateOrEvent() {
        videoCallViewModel.collectState { state ->
            if (state is VideoCallState.BasicInfo) {
                binding.tvRoleName.text = state.info.femaleLeadName
                binding.tvRoleFrom.text = state.info.comicName
                binding.ivAvatarHead.load(state.info.femaleLeadAvatar)
                binding.ivAvatar.load(AiChatHelper.backgroundUrl)
                if (state.info.bgVideo.isNotEmpty()) binding.pvVideo.prepare(state.info.bgVideo)
                if (state.info.videoDuration > 0) {
                    handler.postDelayed({ hangUp(true) }, state.info.videoDuration * 1000)
                }
                if (state.info.openRemark.isNotEmpty()) say(state.info.openRemark)
            }
        }
        videoCallViewModel.collectEvent { event ->
            when (event) {
                is VideoCallEvent.ReceiveMessage -> say(event.text)
                is VideoCallEvent.ShowToast -> tip(event.text)
            }
        }
    }

    private fun say(text: String) {
        binding.tvCanSpeak.text = text
        SpeechEngine.speak(text) {}
    }

    private fun hangUp(timeOut: Boolean) {
        if (isFinishing) return
        val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000
        setResult(
            Constant.RESULT_FROM_VIDEO,
            Intent().putExtra("time", String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60))
                .putExtra("isTimeOut", timeOut)
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        SpeechEngine.stopListening()
        SpeechEngine.stopSpeaking()
        binding.pvVideo.release()
    }

    companion object {
        /** comic/ai/chat's type of a video call's messages. */
        private const val TYPE_VIDEO = 2
    }
}
