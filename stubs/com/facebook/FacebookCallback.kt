// Stand-in for com.facebook.FacebookCallback (Facebook SDK core): the outcome of a Facebook
// request, as LoginManager reports a sign-in.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
