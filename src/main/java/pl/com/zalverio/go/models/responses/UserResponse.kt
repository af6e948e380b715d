/*
 * Declares an empty class with no properties and no behaviour of its own.
 */
package pl.com.zalverio.go.models.responses

class UserResponse
