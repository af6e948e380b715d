@file:JvmName("HomeFragmentKt")

package pl.com.zalverio.go.fragments.home

/**
 * Number the safe button puts into the dialer through a tel: URI.
 */
const val ARG_OPERATION_CENTER_TEL = "+48123000000"
