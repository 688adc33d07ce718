package app.deeplink

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// id 0 resumes a waiting continuation with the result; any other id reports a failed database open
class ContinuationResumer(val continuation: Any, val id: Int) : (Any?) -> Unit {

  /**
   * Id 0 expects a Boolean result and a continuation; other ids expect a Throwable result and a
   * String name.
   */
  override fun invoke(result: Any?) {
    when (this.id) {
      0 -> {
        val success = result as Boolean
        @Suppress("UNCHECKED_CAST")
        val cont = this.continuation as CancellableContinuation<Boolean>
        // Skips resuming when the waiting coroutine was already cancelled or resumed.
        if (cont.isActive) {
          cont.resume(success)
        }
      }
      else -> {
        val msg = "Unable to open database '" + (this.continuation as String) + "'. Was a proper path / name used in Room's database builder?"
        throw IllegalStateException(msg, result as Throwable)
      }
    }
  }
}
