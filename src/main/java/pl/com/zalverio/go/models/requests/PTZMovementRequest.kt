/*
 * Pairs a command string with x, y and z speeds, each of which is a nullable Float.
 */
package pl.com.zalverio.go.models.requests

data class PTZMovementRequest(val command: String, val xSpeed: Float?, val ySpeed: Float?, val zSpeed: Float?)
