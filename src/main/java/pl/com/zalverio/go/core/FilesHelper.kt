/*
 * Maps places and cameras to folders under filesDir and turns the files found there into
 * FileSource values. The directory helpers create their folder on every call. source picks image
 * or video by extension, and only videos get a thumbnail path and a duration read from the file.
 */
package pl.com.zalverio.go.core

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pl.com.zalverio.go.models.Place

/**
 * The app's saved files: objects/<objectId>/<camera>/images and .../videos[/<subfolder>] under the
 * app's files folder, and the recordings' thumbnails in thumbnails/, named as the video with
 * "jpeg" for "mp4".
 */
object FilesHelper {

    /**
     * Every image and video saved for the place, of all its cameras, subfolders included, oldest
     * first, so the last is the newest.
     */
    fun files(context: Context, place: Place): List<FileSource> {
        // The folder is not created here, so a place with nothing saved gives an empty list. Each
        // .mp4 found is opened to read its duration, so the cost grows with the number of
        // recordings.
        return File(context.filesDir, "objects/${place.objectId}").walk()
            .filter { it.isFile }
            .mapNotNull { source(context, it) }
            .sortedBy { it.createDate }
            .toList()
    }

    fun files(context: Context, place: Place, selectedCamera: Int, subfolder: String): List<FileSource> {
        // Creates the subfolder as a side effect. A null from listFiles becomes an empty list, and
        // only this folder's own files come back, in no set order.
        return videoDirectory(context, place.objectId, selectedCamera, subfolder).listFiles().orEmpty()
            .filter { it.isFile }
            .mapNotNull { source(context, it) }
    }

    fun deleteFile(fileSource: FileSource) {
        fileSource.path?.delete()
        fileSource.thumbnail?.delete()
    }

    /**
     * A new file name from the current time, e.g. "20240501_101500123.jpeg".
     */
    fun filename(ext: String): String {
        // Locale.US keeps the digits ASCII on any device. Two calls within the same millisecond
        // return the same name.
        return SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + "." + ext
    }

    fun imagesDirectory(context: Context, objectId: Int, selectedCamera: Int): File {
        return directory(File(context.filesDir, "objects/$objectId/$selectedCamera/images"))
    }

    fun thumbnailsDirectory(context: Context): File {
        return directory(File(context.filesDir, "thumbnails"))
    }

    fun videoDirectory(context: Context, objectId: Int, selectedCamera: Int): File {
        return directory(File(context.filesDir, "objects/$objectId/$selectedCamera/videos"))
    }

    fun videoDirectory(context: Context, objectId: Int, selectedCamera: Int, subfolder: String): File {
        return directory(File(videoDirectory(context, objectId, selectedCamera), subfolder))
    }

    fun imageSource(context: Context, file: File): FileSource {
        return FileSource(file, null, FileSourceType.Image, file.name, null, Date(file.lastModified()))
    }

    fun videoSource(context: Context, file: File): FileSource {
        // replace swaps every "mp4" in the name, so "clip.mp4" maps to "clip.jpeg". The thumbnail
        // file need not exist yet.
        val thumbnail = File(thumbnailsDirectory(context), file.name.replace("mp4", "jpeg"))
        return FileSource(file, thumbnail, FileSourceType.Video, file.name, duration(file), Date(file.lastModified()))
    }

    private fun source(context: Context, file: File): FileSource? {
        // extension is the text after the last dot, and the match is case-sensitive, so .jpg or
        // .MP4 files are skipped.
        return when (file.extension) {
            "jpeg" -> imageSource(context, file)
            "mp4" -> videoSource(context, file)
            else -> null
        }
    }

    /**
     * Seconds, or null when the file cannot be read as a video.
     */
    private fun duration(file: File): Int? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            // The duration key is in milliseconds, and integer division truncates, so 4999 ms
            // gives 4.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()?.div(1000)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    private fun directory(file: File): File {
        // mkdirs returns false when the folder already exists; that result is ignored, so the File
        // comes back either way.
        file.mkdirs()
        return file
    }
}
