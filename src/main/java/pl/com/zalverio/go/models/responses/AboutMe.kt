/*
 * Wraps a single User as the aboutMe field of a response.
 */
package pl.com.zalverio.go.models.responses

import pl.com.zalverio.go.models.User

data class AboutMe(val aboutMe: User)
