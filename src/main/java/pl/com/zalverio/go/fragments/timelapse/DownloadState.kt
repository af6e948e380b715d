/*
 * The states a file download emits: progress, success, or failure with an optional cause.
 */
package pl.com.zalverio.go.fragments.timelapse

/**
 * Downloading carries the percentage written so far, 0 to 100.
 */
sealed class DownloadState {
    data class Downloading(val progress: Int) : DownloadState()
    object Finished : DownloadState()
    data class Failed(val error: Throwable? = null) : DownloadState()
}
