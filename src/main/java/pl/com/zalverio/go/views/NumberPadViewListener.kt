/*
 * Callbacks for cancel, delete and single-digit presses from NumberPadView.
 */
package pl.com.zalverio.go.views

interface NumberPadViewListener {
    fun didSelectCancel()

    fun didSelectDelete()

    fun didSelectNumber(number: Int)
}
