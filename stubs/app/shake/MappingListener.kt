// Stand-in for the Facebook SDK's codeless click listener (com.facebook.appevents.codeless.
// CodelessLoggingEventListener.AutoLoggingOnClickListener), under the name app.shake.SharedUtils uses.
// Facebook is not rebuilt: a click on the mapped view logs the mapped event's name.
package app.shake

import android.util.Log
import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding

class MappingListener(
    private val mapping: EventBinding,
    private val rootView: View,
    private val hostView: View,
) : View.OnClickListener {
    /**
     * Runs no earlier listener; Facebook's first calls the view's replaced click listener.
     */
    override fun onClick(view: View) {
        Log.d("MappingListener", "codeless event ${mapping.eventName} on $hostView in $rootView")
    }
}
