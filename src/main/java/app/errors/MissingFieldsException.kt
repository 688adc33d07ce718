package app.errors

/**
 * Exception thrown when one or more fields are missing.
 */
class MissingFieldsException(
    /** The names of the missing fields */
    val missingFields: List<String>,
    message: String?,
    cause: MissingFieldsException?
) : FieldException(message, cause)
