package app.floating

/**
 * The float of the second coupon (coupon type "2"), under its own FloatingX tag.
 */
class CouponSecondFloatView : CouponFloatView("CouponSecondFloatView")
