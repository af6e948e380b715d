package pl.com.zalverio.go.models.responses

/**
 * Base with message id and error text; both stay null unless deserialization sets them.
 */
open class GenericResponse {
    val messageID: String? = null
    val errorMessage: String? = null
}
