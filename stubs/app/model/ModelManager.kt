// Stand-in for the Facebook SDK's on-device model runner (com.facebook.appevents.ml.ModelManager and
// its Task), under the names app.tasks.TaskRunnable2 imports. No model is downloaded, so nothing is
// predicted.
package app.model

enum class ModelTask {
    MTML_APP_EVENT_PREDICTION,
}

object ModelManager {
    /** One prediction per input row; null, as no model is loaded. */
    fun predict(task: ModelTask, denseFeatures: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
