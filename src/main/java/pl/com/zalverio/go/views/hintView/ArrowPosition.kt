/*
 * Side of a hint on which its arrow is placed.
 */
package pl.com.zalverio.go.views.hintView

enum class ArrowPosition {
    TOP, BOTTOM
}
