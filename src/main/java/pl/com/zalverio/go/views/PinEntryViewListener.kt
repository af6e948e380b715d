/*
 * Callback that receives the entered text once it reaches the full PIN length.
 */
package pl.com.zalverio.go.views

interface PinEntryViewListener {
    fun entryCompleted(entry: String)
}
