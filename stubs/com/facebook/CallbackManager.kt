// Stand-in for com.facebook.CallbackManager (Facebook SDK core): Facebook sign-in is not rebuilt
// here; this is the type the app's callback registry implements and hands to LoginManager.
package com.facebook

/**
 * An empty interface in this stub, unlike the SDK's, which declares onActivityResult.
 */
interface CallbackManager
