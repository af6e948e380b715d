package pl.com.zalverio.go.core

import android.content.Context
import java.io.File
import pl.com.zalverio.go.models.Place

/**
 * Files are kept per place and camera under the app's files folder, e.g. "objects/12/1/videos/videoLogs".
 */
object FilesHelper {
    /**
     * The folder is created when missing.
     */
    fun videoDirectory(context: Context, objectId: Int, selectedCamera: Int, subfolder: String): File {
        return File(context.filesDir, "objects/$objectId/$selectedCamera/videos/$subfolder").apply { mkdirs() }
    }

    fun files(context: Context, place: Place, selectedCamera: Int, subfolder: String): List<FileSource> {
        val directory = videoDirectory(context, place.objectId, selectedCamera, subfolder)
        return directory.listFiles()?.filter { it.isFile }?.map { FileSource(it, FileSourceType.Video) } ?: emptyList()
    }
}
