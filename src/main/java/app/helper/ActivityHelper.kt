package app.helper

import android.app.Activity

/**
 * Built for the main screen by its injection (ActivityLaunchListener kind 0), which does not keep
 * it; it only holds the activity it was built for.
 */
class ActivityHelper(val activity: Activity)
