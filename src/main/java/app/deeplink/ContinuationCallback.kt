/*
 * Turns Retrofit callbacks and Play Services task completion into a resume of one
 * `CancellableContinuation`. A non-null success body or a task result resumes normally. A null
 * body, a non-2xx response, a call failure or a task exception resumes with an exception. A
 * cancelled task cancels the coroutine.
 */
package app.deeplink

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dratedor.oversea.comic.api.ApiService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class ContinuationCallback(val continuation: CancellableContinuation<Any?>) : Callback<Any>, OnCompleteListener<Any> {
  override fun onResponse(call: Call<Any>, response: Response<Any>) {
    if (response.isSuccessful) {
      val body = response.body()
      if (body == null) {
        // Relies on the Invocation tag that Retrofit service calls carry. It is used only to name
        // the method in the error message.
        val invocationTag = call.request().tag(Invocation::class.java)!!
        val methodName = invocationTag.method().name
        val exception = KotlinNullPointerException("Response from " + ApiService::class.java.name + "." + methodName + " was null but response body type was declared as non-null")
        continuation.resumeWithException(exception)
      } else {
        continuation.resume(body)
      }
    } else {
      // Any non-2xx status ends up here as an `HttpException` carrying the whole response.
      val httpException = HttpException(response)
      continuation.resumeWithException(httpException)
    }
  }

  override fun onFailure(call: Call<Any>, t: Throwable) {
    continuation.resumeWithException(t)
  }

  override fun onComplete(task: Task<Any>) {
    val exception = task.exception
    if (exception != null) {
      continuation.resumeWithException(exception)
    } else {
      // The exception is checked first, so only a cancellation with no exception reaches this
      // branch.
      if (task.isCanceled) {
        continuation.cancel()
      } else {
        val result = task.result
        continuation.resume(result)
      }
    }
  }
}
