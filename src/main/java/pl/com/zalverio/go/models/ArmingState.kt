/*
 * The three arming states; Processing marks a change that is still pending.
 */
package pl.com.zalverio.go.models

enum class ArmingState {
    Armed, Disarmed, Processing
}
