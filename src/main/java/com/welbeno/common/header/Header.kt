/*
 * Carries one immutable set of app, device, location, attribution and account values as plain
 * fields; as a data class it gets equals, hashCode, toString and copy, all built from every
 * constructor property.
 */
package com.welbeno.common.header

/**
 * Every property is a non-null String except isAuditor, an Int, so each caller must supply all
 * values, passing an empty string where none is known.
 */
data class Header(val applicationId: String,
                  val versionCode: String,
                  val versionName: String ,
                  val brand: String,
                  val model: String,
                  val release: String,
                  val channel: String ,
                  val os: String,
                  val md5: String,
                  val token: String,
                  val deviceid: String,
                  val androidId: String,
                  val appName: String,
                  val installReferrer: String,
                  val country: String,
                  val city: String,
                  val prov: String,
                  val language: String,
                  public val distinctId: String,
                  val gaid: String,
                  val SEChannelId: String,
                  val SEChannelName: String,

                  //appsflyer
                  val afMessage: String,
                  val afStatus: String,
                  val afChannel: String,
                  val isAuditor:Int)
