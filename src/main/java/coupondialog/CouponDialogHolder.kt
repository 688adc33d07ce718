package coupondialog

/**
 * Holds the reader's coupon dialog state; the reader keeps one in couponDialogHolder.
 */
class CouponDialogHolder
