/*
 * Holds one process-wide set of mutable values in a Kotlin object that is created on first access;
 * each string starts empty, isAuditor zero and debug false until some caller assigns them.
 */
package com.welbeno.common.header

// Process-wide values used to fill a Header
object HeaderConstant {
    var  applicationId : String =""
    var  versionCode : String =""
    var  versionName : String =""
    var  brand : String =""
    var  model : String =""
    var  release : String =""
    var  channel : String =""
    var  os : String =""
    var  md5 : String =""
    var  token : String =""
    /**
     * Spelled deviceId here but deviceid in Header, just as gAid matches Header's gaid.
     */
    var  deviceId : String =""
    var  androidId : String =""
    var  appName : String =""
    var  installReferrer : String =""
    var  country : String =""
    var  city : String =""
    var  prov : String =""
    var  language : String =""
    var  distinctId : String =""
    var  gAid : String =""
    var  seChannelId : String =""
    var  seChannelName : String =""
    var  afMessage : String =""
    var  afStatus: String = ""
    var  afChannel: String = ""
    var  isAuditor: Int = 0
    /**
     * Has no matching property in Header.
     */
    var debug:Boolean = false
}
