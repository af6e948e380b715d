/*
 * Order of the PIN change flow: verify the current PIN, then set the new one.
 */
package pl.com.zalverio.go.dialogs.securitySettings

enum class ChangePinSteps {
    SetCurrentPin,
    SetNewPin,
}
