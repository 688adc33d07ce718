/*
 * Wraps a server reply; `apiData` returns `data` only when `code` is 200 and otherwise throws
 * `ApiException`.
 */
package at.will.play.aichat.api

data class ApiResult<T>(val code: Int, val msg: String, val data: T) {
    fun apiData(): T {
        if (code != 200) {
            throw ApiException(code, msg)
        } else {
            return data
        }
    }
}
