// Stand-in for the Facebook SDK's Utility.getAppName (com.facebook.internal.Utility), under the name
// app.tasks.TaskRunnable2 imports. Facebook is not rebuilt.
package app.features

import android.content.Context

object AppInfo {
    /** The app's label. */
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
