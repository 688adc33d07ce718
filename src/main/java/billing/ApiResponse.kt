package billing

/** The server's answer to a Play purchase notice: its code and message, and [data] the pay result. */
class ApiResponse(
    var code: Int,
    var msg: String?,
    var data: Any?
)
