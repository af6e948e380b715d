/*
 * Holds a nullable list of FormItem entries making up a form.
 */
package pl.com.zalverio.go.models.responses

import pl.com.zalverio.go.models.FormItem

data class ArmFormResponse(val form: List<FormItem>?)
