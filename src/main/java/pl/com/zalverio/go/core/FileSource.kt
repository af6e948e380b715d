/*
 * Describes one saved media file as an immutable value; every field type is Serializable, so the
 * whole object serializes, and title renders createDate for display.
 */
package pl.com.zalverio.go.core

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A screenshot or a recording saved on the device. length is a video's duration in seconds, when
 * known; equality is by value, so two sources of one file are the same.
 */
data class FileSource(
    val path: File?,
    val thumbnail: File?,
    val type: FileSourceType,
    val name: String?,
    val length: Int?,
    val createDate: Date
) : Serializable {
    fun title(): String {
        // A new formatter is built on each call, using the device's locale and default time zone.
        return SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(createDate)
    }
}
