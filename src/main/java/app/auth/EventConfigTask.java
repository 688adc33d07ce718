/*
 * A runnable whose constructor sets its kind. The one-argument form makes a task that does nothing
 * when run. The form that also takes a marker makes one that registers a feature action for each
 * of sixteen feature entry points. The marker argument is not stored; only the holder is kept.
 */
package app.auth;

public final class EventConfigTask implements Runnable {
    /**
     * Either 0 or 1, set by whichever constructor is used; run treats any value other than 0 as
     * the registering kind.
     */
    public final int kind;
    public final support.ConfigHolder configHolder;

    public EventConfigTask(support.ConfigHolder configHolder) {
        this.kind = 0;
        this.configHolder = configHolder;
    }

    // Kind 1 registers the feature callbacks when run.
    public EventConfigTask(support.ConfigHolder configHolder, ConfigMarker marker) {
        this.kind = 1;
        this.configHolder = configHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                // Each call pairs a FeatureAction carrying a number from 10 to 25 with an entry
                // point. The numbers do not follow the order of the calls: AAM gets 10,
                // RestrictiveDataFiltering 23 and BannedParamFiltering 11.
                MessageBuilder.add(new actions.FeatureAction(10), HiltEntryPoint.AAM);
                MessageBuilder.add(new actions.FeatureAction(23), HiltEntryPoint.RestrictiveDataFiltering);
                MessageBuilder.add(new actions.FeatureAction(24), HiltEntryPoint.PrivacyProtection);
                MessageBuilder.add(new actions.FeatureAction(25), HiltEntryPoint.EventDeactivation);
                MessageBuilder.add(new actions.FeatureAction(11), HiltEntryPoint.BannedParamFiltering);
                MessageBuilder.add(new actions.FeatureAction(12), HiltEntryPoint.IapLogging);
                MessageBuilder.add(new actions.FeatureAction(13), HiltEntryPoint.StdParamEnforcement);
                MessageBuilder.add(new actions.FeatureAction(14), HiltEntryPoint.ProtectedMode);
                MessageBuilder.add(new actions.FeatureAction(15), HiltEntryPoint.MACARuleMatching);
                MessageBuilder.add(new actions.FeatureAction(16), HiltEntryPoint.BlocklistEvents);
                MessageBuilder.add(new actions.FeatureAction(17), HiltEntryPoint.FilterRedactedEvents);
                MessageBuilder.add(new actions.FeatureAction(18), HiltEntryPoint.FilterSensitiveParams);
                MessageBuilder.add(new actions.FeatureAction(19), HiltEntryPoint.CloudBridge);
                MessageBuilder.add(new actions.FeatureAction(20), HiltEntryPoint.GPSARATriggers);
                MessageBuilder.add(new actions.FeatureAction(21), HiltEntryPoint.GPSPACAProcessing);
                MessageBuilder.add(new actions.FeatureAction(22), HiltEntryPoint.GPSTopicsObservation);
                return;
        }
    }
}
