/*
 * Pairs the old and new password strings in one immutable value.
 */
package pl.com.zalverio.go.models.requests

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)
