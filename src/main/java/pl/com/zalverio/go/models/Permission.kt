/*
 * Ties each permission to its label string and to the server's numeric id. Place.has compares
 * index against a place's permission list, so index, and not declaration order or ordinal, is what
 * must match the server.
 */
package pl.com.zalverio.go.models

import androidx.annotation.StringRes
import pl.com.zalverio.go.R

/**
 * value is the row label, index the server's permission id. Live (5) is the video every user
 * must keep.
 */
enum class Permission(@StringRes val value: Int, val index: Int) {
    Live(R.string.title_permissions_live, 5),
    HistoricalPreview(R.string.title_permissions_historicalPreview, 3),
    Comparison(R.string.title_permissions_comparison, 2),
    VideoConstructionLog(R.string.title_permissions_videoConstructionLog, 8),
    Arming(R.string.title_permissions_arming, 1),
    PTZ(R.string.title_permissions_ptz, 6),
    VoiceMessages(R.string.title_permissions_voiceMessages, 9),
    Lights(R.string.title_permissions_lights, 4),
    Weather(R.string.title_permissions_weather, 10),
    Regulator(R.string.title_permissions_regulator, 7)
}
