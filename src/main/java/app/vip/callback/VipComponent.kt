package app.vip.callback

/** What VipActivity's injection casts the activity component (DialogFactory) to. */
typealias VipComponent = l9.CouponListInjector
