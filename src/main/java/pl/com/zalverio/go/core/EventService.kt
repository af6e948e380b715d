/*
 * Keeps the access token in one process-wide field: connect stores it, disconnect clears it, and
 * token is readable everywhere but writable only here.
 */
package pl.com.zalverio.go.core

/**
 * The signed-in user's event channel: connected with the access token while the main screen is
 * shown, closed on logout. Nothing in the app consumes events from it yet.
 */
object EventService {
    var token: String? = null
        private set

    fun connect(token: String) {
        this.token = token
    }

    fun disconnect() {
        token = null
    }
}
