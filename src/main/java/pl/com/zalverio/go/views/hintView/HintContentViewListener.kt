/*
 * Receives the next and close button clicks of a hint card.
 */
package pl.com.zalverio.go.views.hintView

interface HintContentViewListener {

    fun nextButtonAction()

    fun closeButtonAction()
}
