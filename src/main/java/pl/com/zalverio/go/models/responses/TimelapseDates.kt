/*
 * Holds a start and end date-time pair that can be passed between Android components as a
 * Parcelable or through Java serialization.
 */
package pl.com.zalverio.go.models.responses

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.time.LocalDateTime

data class TimelapseDates(val startDate: LocalDateTime, val endDate: LocalDateTime) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Start must be written before end, because createFromParcel reads the two values back in
        // this same order and casts each one to LocalDateTime.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelapseDates> = object : Parcelable.Creator<TimelapseDates> {
            override fun createFromParcel(source: Parcel): TimelapseDates = TimelapseDates(source.readSerializable() as LocalDateTime, source.readSerializable() as LocalDateTime)
            override fun newArray(size: Int): Array<TimelapseDates?> = arrayOfNulls(size)
        }
    }

}
