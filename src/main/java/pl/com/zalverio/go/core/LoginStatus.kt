/*
 * The three outcomes a login attempt can end with.
 */
package pl.com.zalverio.go.core

enum class LoginStatus {
    Success, Failure, ChangePasswordRequired
}
