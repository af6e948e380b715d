/*
 * The phone number a code request is sent for.
 */
package pl.com.zalverio.go.models.requests

data class PhoneCodeRequest(val phoneNumber: String)
