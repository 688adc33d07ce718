/*
 * Wraps a binder under the app-set service descriptor; zzc packs request parameters and a callback
 * into a parcel, then hands it to zzb with code 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import appset.AppSetIdRequestParams;

public final class zzg extends zza implements IInterface {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void zzc(AppSetIdRequestParams params, zzf callback) {
        Parcel parcel = zza();
        zzc.zzb(parcel, params);
        zzc.zzc(parcel, callback);
        zzb(1, parcel);
    }
}
