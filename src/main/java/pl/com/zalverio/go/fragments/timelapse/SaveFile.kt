/*
 * Copies a ResponseBody into a file as a cold Flow of DownloadState, on the IO dispatcher; the use
 * blocks close the body, its stream and the file on success and on failure alike.
 */
package pl.com.zalverio.go.fragments.timelapse

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * Writes the body into the file and reports the progress against Content-Length; without a length
 * the progress stays 0 until Finished. A read or write error ends the flow with Failed.
 */
fun ResponseBody.saveFile(destinationFile: File): Flow<DownloadState> = flow {
    emit(DownloadState.Downloading(0))
    val totalBytes = contentLength()
    use { body ->
        body.byteStream().use { input ->
            destinationFile.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var written = 0L
                var bytes = input.read(buffer)
                // read returns -1 at the end of the stream, which ends the loop.
                while (bytes >= 0) {
                    output.write(buffer, 0, bytes)
                    written += bytes
                    // Example: 1500 of 3000 bytes gives 1500 * 100 / 3000 = 50; multiplying in
                    // Long first keeps early percentages from rounding down to 0.
                    if (totalBytes > 0) emit(DownloadState.Downloading((written * 100 / totalBytes).toInt()))
                    bytes = input.read(buffer)
                }
            }
        }
    }
    emit(DownloadState.Finished)
}.catch { emit(DownloadState.Failed(it)) }.flowOn(Dispatchers.IO).distinctUntilChanged()
