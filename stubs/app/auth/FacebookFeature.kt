// Stand-in for the Facebook SDK's feature list (com.facebook.internal.FeatureManager.Feature),
// under the name the app's merged helpers (app.device.PrefKeys) import. Facebook is not rebuilt.
package app.auth

/** The SDK features the app names; [code] numbers them in this order. */
enum class FacebookFeature {
    Unknown, AAM, CodelessEvents, CloudBridge, ErrorReport, AnrReport, PrivacyProtection, SuggestedEvents,
    RestrictiveDataFiltering, IntelligentIntegrity, ProtectedMode, MACARuleMatching, BlocklistEvents,
    FilterRedactedEvents, FilterSensitiveParams, EventDeactivation, OnDeviceEventProcessing, IapLogging,
    Monitoring, GPSARATriggers, GPSPACAProcessing, GPSTopicsObservation;

    /**
     * Just the ordinal; the Facebook SDK gives each feature a fixed code.
     */
    val code: Int get() = ordinal
}
