/*
 * Holds version details with every field mutable and defaulted, so an empty instance can be built
 * and filled in later.
 */
package com.dratedor.oversea.comic.model

data class Version(
    var type: Int = 0,
    var versionCode: Int = 0,
    var versionName: String? = null,
    var url: String? = null,
    var apkSize: Long = 0L,
    var title: String? = null,
    var subtitle: String? = null,
    var content: String? = null
)
