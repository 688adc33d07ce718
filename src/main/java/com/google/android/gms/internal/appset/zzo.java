/*
 * Callback that completes the task source held in zza once the app-set service replies.
 */
package com.google.android.gms.internal.appset;

import tasks.TaskResultHelper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetIdInfo;
import appset.AppSetInfoParcel;

final class zzo extends zze {
    final TaskCompletionSource zza;

    public zzo(zzp client, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, AppSetInfoParcel info) {
        // A non-null parcel gives an AppSetIdInfo built with 0 and a null parcel gives null; the
        // helper then uses the status to settle the task.
        TaskResultHelper.setResultOrApiException(status, info != null ? new AppSetIdInfo(0) : null, this.zza);
    }
}
