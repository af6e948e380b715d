/*
 * Holds a nullable list of User records under the users field.
 */
package pl.com.zalverio.go.models.responses

import pl.com.zalverio.go.models.User

data class AllUsers(val users: List<User>?)
