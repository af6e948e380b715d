/*
 * Lists two login modes, Password and Pin, with no data attached.
 */
package pl.com.zalverio.go.fragments.login

enum class LoginMode {
  Password, Pin
}
