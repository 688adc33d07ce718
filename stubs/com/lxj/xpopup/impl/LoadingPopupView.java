// Stand-in for com.lxj.xpopup.impl.LoadingPopupView (XPopup): a centred spinner shown while the
// app waits (XPopup.Builder.asLoading()).
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dratedor.oversea.comic.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_loading;
    }
}
