/*
 * Parcelable pair of a result code and an optional Intent. It is written with a presence flag so
 * that a null Intent round-trips, and toString shows the code through ResultCodeFormat.
 */
package app.result

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.util.ResultCodeFormat
import com.google.android.gms.common.internal.D_2

class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A reader must consume this int flag before deciding whether Intent data follows.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {

        // Creator comes from a shared factory selected by id.
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = D_2(13)
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + ResultCodeFormat.resultCodeToString(resultCode) +
                ", data=" + data +
                '}'
    }
}
