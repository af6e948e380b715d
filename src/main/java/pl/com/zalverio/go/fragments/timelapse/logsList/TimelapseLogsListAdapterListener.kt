/*
 * Callbacks from the timelapse list: a tapped row's link, and the whole selection after each
 * change.
 */
package pl.com.zalverio.go.fragments.timelapse.logsList

import pl.com.zalverio.go.models.responses.VideoData

interface TimelapseLogsListAdapterListener {
    fun openTimelapseLog(url: String)
    fun didSelectMultipleFiles(videos: ArrayList<VideoData>)
}
