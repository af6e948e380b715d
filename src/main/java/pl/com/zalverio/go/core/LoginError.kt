/*
 * Login failure kinds. Each constant is a single shared instance, so message persists until it is
 * next assigned.
 */
package pl.com.zalverio.go.core

/**
 * message carries the server's errorMessage, when it sent one, to the alert.
 */
enum class LoginError {
    WrongCredentials, InvalidPin, SessionInvalid, InvalidConfirmCode, UserDoestExist, SessionExpired, Unknown, ApiError;

    var message: String? = null
}
