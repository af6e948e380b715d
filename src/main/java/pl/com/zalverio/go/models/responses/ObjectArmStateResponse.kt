/*
 * Wraps a nullable ArmingState reported for an object in a response.
 */
package pl.com.zalverio.go.models.responses

import pl.com.zalverio.go.models.ArmingState

data class ObjectArmStateResponse(val objectArmingState: ArmingState?)
