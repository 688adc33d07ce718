package callback

import android.app.Activity

/** The host's hook for AiChatHelper.goToGoldActivity: opens the gold page over the activity. */
typealias StateHolder = (Activity) -> Unit
