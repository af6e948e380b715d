package pl.com.zalverio.go.core

import java.io.File
import java.io.Serializable

/**
 * A file saved by the app. It travels in bundles under "selectedFile", and equal paths are equal
 * sources.
 */
data class FileSource(
    val path: File?,
    val type: FileSourceType
) : Serializable
