/*
 * Binder callback interface that receives a status and an app-set info parcel.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import appset.AppSetInfoParcel;

public interface zzf extends IInterface {
    void zzb(Status status, AppSetInfoParcel info);
}
