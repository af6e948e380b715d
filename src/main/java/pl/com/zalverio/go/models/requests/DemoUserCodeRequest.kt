/*
 * Groups an email and a phone number, both required non-null strings.
 */
package pl.com.zalverio.go.models.requests

data class DemoUserCodeRequest(val email: String, val phoneNumber: String)
