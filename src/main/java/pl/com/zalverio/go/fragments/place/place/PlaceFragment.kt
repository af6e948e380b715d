package pl.com.zalverio.go.fragments.place.place

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import okhttp3.ResponseBody

/**
 * Positive for past dates; integer division truncates, so 1999 ms gives 1.
 */
private val Date.secondsSinceNow: Long
    get() = (Date().time - this.time) / 1000

/**
 * Any exception gives false instead of propagating.
 */
fun ResponseBody.writeTofile(file: File) : Boolean {
    try {
        var inputStream: InputStream
        var outputStream: OutputStream

        var fileReader = ByteArray(32 * 1024)

        inputStream = this.byteStream()
        outputStream = FileOutputStream(file)

        while (true) {
            val read = inputStream.read(fileReader)

            // read returns -1 at end of stream; 0 also ends the copy.
            if (read <= 0) {
                break
            }

            outputStream.write(fileReader, 0, read)
        }

        outputStream.close()
        inputStream.close()

        return true
    } catch (e: Exception) {
        return false
    }
}
