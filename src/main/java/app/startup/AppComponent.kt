package app.startup

/**
 * The application-wide injection component (Hilt's singleton component, written out by hand). It
 * holds the application context module that the app's providers read.
 */
class AppComponent(val contextModule: ApplicationContextModule) : AppInjector {
    /** The coupon floats' providers (CouponFloats.kt), made on first use. */
    internal var couponFloats: Pair<dagger.internal.Provider<Any>, dagger.internal.Provider<Any>>? = null
}
