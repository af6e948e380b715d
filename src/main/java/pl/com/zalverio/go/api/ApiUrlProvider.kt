/*
 * Holds the base URL for newly built services; useStaticUrl restores the constant and deletes the
 * stored "changedApiUrl" entry.
 */
package pl.com.zalverio.go.api

import pl.com.zalverio.go.core.KeyChain

object ApiUrlProvider {
    private const val staticUrl = "https://app.example/backend/"
    var url: String = staticUrl

    fun useStaticUrl() {
        KeyChain.delete("changedApiUrl")
        url = staticUrl
    }
}
