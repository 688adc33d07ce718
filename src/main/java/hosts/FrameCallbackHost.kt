package hosts

/** A callback a popup runs when the user takes its offer (SecondCouponPopup.advertise). */
typealias FrameCallbackHost = () -> Unit
