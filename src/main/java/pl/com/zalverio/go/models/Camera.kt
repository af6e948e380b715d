/*
 * A Serializable camera record; ptz and audio stay private and are read through isPtz and isAudio.
 */
package pl.com.zalverio.go.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Camera(
    val cameraId: String,
    private val ptz: Boolean,
    private val audio: Boolean,
    @SerializedName("termo")
    val isTermo: Boolean
) : Serializable {
    fun isPtz(): Boolean = ptz

    fun isAudio(): Boolean = audio
}
