/*
 * Holds 21 read-only string values, none with a default, so every one must be passed when a Header
 * is built; copy yields an altered instance instead.
 */
package at.will.play.aichat.model

data class Header(
    val applicationId: String,
    val versionCode: String,
    val versionName: String,
    val brand: String,
    val model: String,
    val release: String,
    val channel: String,
    val os: String,
    val md5: String,
    val token: String,
    val deviceid: String,
    val appName: String,
    val installReferrer: String,
    val country: String,
    val city: String,
    val prov: String,
    val language: String,
    val distinctId: String,
    val gaid: String,
    val SEChannelId: String,
    val SEChannelName: String,
)
