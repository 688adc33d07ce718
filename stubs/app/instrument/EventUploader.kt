// Stand-in for the Facebook SDK's instrument report upload (a GraphRequest), under the name
// app.device.PrefKeys imports. Facebook analytics is not rebuilt: the report is logged and dropped.
package app.instrument

import android.util.Log
import org.json.JSONArray

class EventUploader private constructor(private val features: JSONArray) {

    fun execute() {
        Log.d("EventUploader", "features $features")
    }

    companion object {
        fun send(features: JSONArray) = EventUploader(features)
    }
}
