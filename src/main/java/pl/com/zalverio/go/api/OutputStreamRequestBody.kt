/*
 * Streams an InputStream as a request body of the given media type. A length of -1 means unknown,
 * so OkHttp does not send a fixed length. It is one-shot because the stream is used up by the
 * first writeTo, and an IOException is printed and then rethrown.
 */
package pl.com.zalverio.go.api

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.source
import java.io.IOException
import java.io.InputStream

class OutputStreamRequestBody(private val mediaType: MediaType, private val inputStream: InputStream) : RequestBody() {
    override fun isOneShot(): Boolean { return true }

    override fun contentType() : MediaType? {
        return mediaType
    }

    override fun contentLength() : Long { return -1}

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        try { sink.writeAll(inputStream.source().buffer()) } catch (e: IOException) { e.printStackTrace(); throw e }
    }
}
