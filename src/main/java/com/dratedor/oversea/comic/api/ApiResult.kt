/*
 * Holds a server reply's code, message and data; apiData returns data only when code is 200 and
 * otherwise throws ApiException.
 */
package com.dratedor.oversea.comic.api

import at.will.play.aichat.api.ApiException

data class ApiResult<T>(
    val code: Int,
    val msg: String,
    val data: T?
) {

    fun apiData(): T? {
        if (code != 200) {
            throw ApiException(code, msg)
        }
        return data
    }
}
