/*
 * Holds the Google and Facebook bindings; either may be null.
 */
package com.dratedor.oversea.comic.model

data class AccountBindInfo(
    val google: String?,
    val facebook: String?
)
