/*
 * Callbacks a row uses to report which contact button was tapped, along with its number.
 */
package pl.com.zalverio.go.dialogs.placeInfoDialog

interface PlaceInfoListAdapterListener {
    fun didTapPhoneButton(phoneNumber : String)
    fun didTapSmsButton(phoneNumber : String)
    fun didTapWhatsAppButton(phoneNumber : String)
}
