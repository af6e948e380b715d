/*
 * Describes one stored video, where dropboxLink, dates and expirationDateOfLink may be null and
 * every other field is required.
 */
package pl.com.zalverio.go.models.responses

data class VideoData(
    val id: Int,
    val userId: Int,
    val objectId: Int,
    val cameraId: String,
    val cameraSort: Int,
    val duration: Int,
    val fileName: String,
    val ready: Boolean,
    val dropboxLink: String?,
    val dates: List<VideoDates>?,
    val expirationDateOfLink: String?
)
