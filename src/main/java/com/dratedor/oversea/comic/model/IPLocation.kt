/*
 * Holds four nullable location strings; any of them may be absent.
 */
package com.dratedor.oversea.comic.model

data class IPLocation(val url:String?, val country:String?, val prov: String?, val city: String?)
