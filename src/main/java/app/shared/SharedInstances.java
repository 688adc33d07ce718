package app.shared;

/**
 * Holds one SharedInstances and one AppSettings, both created once during class initialization.
 */
public final class SharedInstances {

    public static final SharedInstances instance;
    public static final AppSettings Settings;

    static {
        SharedInstances sharedInstances = new SharedInstances();
        instance = sharedInstances;
        AppSettings appSettings = new AppSettings();
        Settings = appSettings;
    }
}
