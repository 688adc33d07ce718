/*
 * Parcelable that travels as a binder. writeToParcel writes the strong binder of a
 * LifecycleCallbacks wrapping this object and keeps it in binder for later writes; onResult is an
 * empty hook for subclasses.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.D_2;

public class ParcelableBinder implements Parcelable {

    public static final Parcelable.Creator<ParcelableBinder> CREATOR = new D_2(8);
    public BinderCallbacks binder;

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent writes share one binder instead of each creating its own.
        synchronized (this) {
            // The binder is created on the first write.
            if (this.binder == null) {
                this.binder = new LifecycleCallbacks(this);
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
