/*
 * Bundles text, media and speech settings for one voice or video session as immutable values.
 */
package at.will.play.aichat.model

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, and
 * callers may set any subset by name.
 */
data class VoiceVideoInfo(
    val openRemark: String = "",
    val comicName: String = "",
    val bgAudio: String = "",
    val bgVideo: String = "",
    val femaleLeadName: String = "",
    val femaleLeadAvatar: String = "",
    val videoDuration: Long = 0,
    val dialogueDuration: Long = 0,
    val ttsVoiceString: String = "",
    val ttsVoiceTypeString: String = "",
    val ttsVoiceLanguageString: String = "",
    val asrVoiceLanguageString: String = "",
    val ttsCluStr: String = ""
)
