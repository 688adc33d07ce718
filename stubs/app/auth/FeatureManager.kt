// Stand-in for the Facebook SDK's feature registry (com.facebook.internal.FeatureManager), under
// the name app.device.PrefKeys imports. Facebook is not rebuilt.
package app.auth

class FeatureManager private constructor() {
    companion object {
        /** The lock PrefKeys fills [featureMap] under. */
        @JvmField val INSTANCE = FeatureManager()

        /** Each feature and the class-name prefixes of its code; filled by its first user. */
        @JvmField val featureMap = HashMap<FacebookFeature, Array<String>>()
    }
}
