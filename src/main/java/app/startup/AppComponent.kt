package app.startup

/**
 * The application-wide injection component (Hilt's singleton component, written out by hand). It
 * holds the application context module that the app's providers read.
 */
class AppComponent(val contextModule: ApplicationContextModule) : AppInjector
