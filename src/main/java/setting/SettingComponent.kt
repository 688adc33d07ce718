package setting

/** What SettingActivity's injection casts the activity component (DialogFactory) to. */
typealias SettingComponent = settings.SettingsInjector
