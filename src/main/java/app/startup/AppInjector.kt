package app.startup

/** What the Application's one-time injection casts the component to (Hilt's App_GeneratedInjector). */
interface AppInjector
