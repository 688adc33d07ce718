package payment

/** What a GooglePayer call gave: the Play Billing response [code], its name, and the call's data. */
data class PaymentResult(val code: Int, val message: String, val data: Any?)
