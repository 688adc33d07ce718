// Stand-in for the Facebook SDK's current access token lookup (com.facebook.AccessToken
// .getCurrentAccessToken), under the name app.task.DispatchRunnable imports. Facebook sign-in is not
// rebuilt, so there is never a token.
package token

object ResultKt {
    /**
     * Null on every call, while the SDK's lookup gives an AccessToken object, not a String, once a
     * user is signed in.
     */
    fun current(): String? = null
}
