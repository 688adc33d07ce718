// Stand-in for the ByteDance/Volcano speech service the chat's calls talk through (recognition and
// synthesis over wss://openspeech.bytedance.com, see at/will/play/aichat/common/SpeechConstant.kt),
// which is not rebuilt. Synthesis makes no sound: it takes about as long as saying the text would,
// then calls back. Recognition hears only what is handed to hear(), as a microphone would pick it up.
package stubs.speech

import android.os.Handler
import android.os.Looper

object SpeechEngine {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ((String) -> Unit)? = null

    /** "Says" the text, then runs [done] on the main thread (60 ms a character, at least a second). */
    fun speak(text: String, done: () -> Unit) {
        handler.postDelayed(done, maxOf(1000L, text.length * 60L))
    }

    /** Stops the speech under way: its done callbacks do not run. */
    fun stopSpeaking() {
        handler.removeCallbacksAndMessages(null)
    }

    /** Recognised sentences go to [onText] until stopListening. */
    fun startListening(onText: (String) -> Unit) {
        listener = onText
    }

    fun stopListening() {
        listener = null
    }

    /** What the microphone picks up: handed to the listener, if one listens. */
    fun hear(text: String) {
        handler.post { listener?.invoke(text) }
    }
}
