/*
 * Holds fixed speech settings for synthesis and recognition, including voice, language and cluster
 * strings, plus four numeric result codes named accompany, sleep, love and video.
 */
package at.will.play.aichat.common

object Constant {
    const val TTS_VOICE_TYPE_ONLINE_STRING = "BV001_streaming"
    const val TTS_VOICE_ONLINE_STRING = "通用女声"
    const val TTS_VOICE_LANGUAGE_ONLINE_STRING = "id" // 支持语种，id=印尼语
    const val ASR_VOICE_LANGUAGE_ONLINE_STRING = "id"
    const val CLU_STRING ="volcano_tts" // cluster
    const val RESULT_FROM_ACCOMPANY = 150101
    const val RESULT_FROM_SLEEP = 150102
    const val RESULT_FROM_LOVE = 150103
    const val RESULT_FROM_VIDEO = 150104
}
