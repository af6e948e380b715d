package pl.com.zalverio.go.models

/**
 * One check of an arm or disarm form; its id is sent back in formIds.
 */
data class FormItem(val id: Int, val description: String?)
