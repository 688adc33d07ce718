package billing

/** The outcome of a Play purchase as the server tells it (1000 paid, 2000 failed), with its details. */
class PayResult2(
    var payStatus: Int,
    var details: Details? = null
)
