/*
 * Callbacks for sign-in and sign-out; logout passes an optional context string.
 */
package pl.com.zalverio.go.core

interface UserSessionListener {
    fun userSessionDidLogout(context: String?)
    fun userSessionDidLogin()
}
