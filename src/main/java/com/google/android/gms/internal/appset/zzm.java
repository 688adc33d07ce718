/*
 * Issues an app-set ID request by casting the first argument's service to zzg and calling it with
 * null-field parameters and a zzo callback bound to the task source.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetIdRequestParams;

public final class zzm implements u_2 {
    public final zzp zza;

    public zzm(zzp client) {
        this.zza = client;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        zzp client = this.zza;
        ((zzg) ((zzd) obj).getService()).zzc(new AppSetIdRequestParams((String) null, (String) null), new zzo(client, (TaskCompletionSource) obj2));
    }
}
