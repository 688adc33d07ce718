package app.feedback

import com.dratedor.oversea.comic.api.ApiService

/** Sends the user's feedback to the comic API (around/feedback). */
class FeedbackRepository(private val api: ApiService) {

    /** Sends [content] with the [email] to answer to; throws ApiException when the server refuses it. */
    suspend fun submitFeedback(content: String, email: String): Any? = api.feedback(content, email).apiData()
}
