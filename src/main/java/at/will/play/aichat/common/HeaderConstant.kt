/*
 * Keeps process-wide mutable values shared by every reader of this single object. It has a debug
 * flag that starts false and string fields that stay empty until code elsewhere assigns them, so a
 * write is seen by every later read.
 */
package at.will.play.aichat.common

object HeaderConstant {
    var debug = false

    var applicationId = ""
    var versionCode: String = ""
    var versionName:String = ""
    var brand: String = ""
    var model: String = ""
    var release: String = ""
    var channel: String = ""
    var os: String = ""
    var md5: String = ""
    var token: String = ""
    var deviceId: String = ""
    var appName: String = ""
    var installReferrer: String = ""
    var country: String = ""
    var city: String = ""
    var prov:String = ""
    var language: String = ""
    var distinctId: String = ""
    var gAid :String = ""

    var seChannelId: String = ""
    var seChannelName: String = ""

}
