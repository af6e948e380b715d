/*
 * Callback that receives the zero-based index of the cell the user picked.
 */
package pl.com.zalverio.go.views

interface HorizontalFullscreenSelectViewListener {
    fun didSelectItem(item: Int)
}
