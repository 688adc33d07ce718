package l9

/**
 * Injects VipActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface CouponListInjector
