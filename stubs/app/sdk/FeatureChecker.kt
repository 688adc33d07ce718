// Stand-in for the Facebook SDK's gate on instrument reports, under the name app.device.PrefKeys
// imports. Facebook analytics is not rebuilt, so reports are never sent.
package app.sdk

object FeatureChecker {
    fun isEnabled(): Boolean = false
}
