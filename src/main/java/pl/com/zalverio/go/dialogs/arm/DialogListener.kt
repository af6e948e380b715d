/*
 * Declares two callbacks, attached and detached, that take no arguments.
 */
package pl.com.zalverio.go.dialogs.arm

interface DialogListener {
    fun attached()
    fun detached()
}
