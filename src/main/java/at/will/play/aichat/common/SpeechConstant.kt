/*
 * Gathers connection settings for a speech service: app credentials, a secure WebSocket host, and
 * separate request paths for recognition and synthesis, plus a recognition cluster.
 */
package at.will.play.aichat.common

object SpeechConstant {
    const val APP_ID = "YOUR_APP_ID"
    const val APP_TOKEN = "Bearer;YOUR_APP_TOKEN"
    const val ADDRESS = "wss://openspeech.bytedance.com"
    const val ASR_URI = "/api/v2/asr"  // asr使用相应的路径，tts使用另一个路径


    // asr cluster设置
    const val ASR_CLUSTER = "volcengine_input_common"

    //  for tts
    const val TTS_URI = "/api/v1/tts/ws_binary"  // wss 使用此路径
}
