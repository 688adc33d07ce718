/*
 * Parcelable bundle of an IntentSender, an optional fill-in Intent, a flag mask and flag values,
 * whose creator is taken from the shared factory.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.D_2

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here is the order a creator must read them: sender, then fill-in intent,
        // then mask before values.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {

        // Creator comes from a shared factory selected by id.
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = D_2(14)
    }
}
