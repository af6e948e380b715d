/*
 * Holds one object's details for Gson. SerializedName maps the JSON keys alternativeName and
 * responsiblePeople onto name and workers. The three lists are nullable, and Serializable lets the
 * whole instance be passed as one value.
 */
package pl.com.zalverio.go.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import pl.com.zalverio.go.models.Camera
import pl.com.zalverio.go.models.User

data class ObjectDetailsInfo(
        val objectId: Int,
        @SerializedName("alternativeName")
        val name: String,
        @SerializedName("users")
        val users: List<User>?,
        @SerializedName("cameras")
        val cameras: List<Camera>?,
        @SerializedName("responsiblePeople")
        val workers: List<User>?) : Serializable
