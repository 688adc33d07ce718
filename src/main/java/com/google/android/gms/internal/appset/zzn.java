/*
 * Builds the app-set client: each buildClient call returns a new zzd wired with the given context,
 * looper, client settings, connection callbacks and failure listener.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.internal.i_2;

final class zzn extends a_2 {
    public zzn() {
    }

    @Override
    public final g_2 buildClient(Context context, Looper looper, i_2 settings, Object options,
            com.google.android.gms.common.api.internal.g_2 callbacks, r failedListener) {
        return new zzd(context, looper, settings, callbacks, failedListener);
    }
}
