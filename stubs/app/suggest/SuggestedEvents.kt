// Stand-ins for the Facebook SDK's suggested-events internals (com.facebook.appevents.
// suggestedevents: FeatureExtractor, PredictionHistoryManager, ViewOnClickListener), under the names
// app.tasks.TaskRunnable2 (kind 2) imports. Facebook's on-device model is not rebuilt: no features
// are extracted, so no prediction is made; what is recorded is kept in memory.
package app.suggest

import org.json.JSONObject

object FeatureExtractor {
    /** Predictions recorded per button text. */
    val recorded = HashMap<String, String>()

    /** The numeric features of a view for the model; null, as no model's rules are loaded. */
    fun getDenseFeatures(appName: String, viewData: JSONObject): FloatArray? = null

    /** The text the model reads: button, screen and app name. */
    fun getTextFeature(buttonText: String, screenName: String, appName: String): String =
        "$appName | $screenName, $buttonText".lowercase()

    fun recordPrediction(prediction: String, buttonText: String, denseFeatures: FloatArray) {
        recorded[buttonText] = prediction
    }
}

object PredictionHistory {
    /** The prediction made for each view path. */
    val predictions = HashMap<String, String>()

    fun addPrediction(pathId: String, prediction: String) {
        predictions[pathId] = prediction
    }
}

/** A click listener on a screen's button, which knows its screen's name. */
class SuggestionProcessor(val screenName: String)
