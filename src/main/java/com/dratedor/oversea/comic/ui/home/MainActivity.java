package com.dratedor.oversea.comic.ui.home;

import dialog.CouponDialogHolder;

import viewmodel.ViewModelHolder;

import activity.ChannelViewModel;
import app.activity.MultiScreenActivity;

import result.ActivityBinding;

import app.popup.GoldTipPopup;
import app.popup.SecondCouponPopup;

import app.floating.CouponFloatView;
import app.floating.CouponSecondFloatView;

import com.lxj.xpopup.XPopup;

import binding.ScreenBinding;

import panel.MainPanel;

import android.content.Intent;

import androidx.fragment.app.I;

import base.ui.BaseEvent;

import java.util.List;
import java.util.Map;

import referrer.ReferrerListener;

import session.ContinuationOwner;
import session.LifecycleCallbacks;

/**
 * The screen logic is in native methods, so renaming this class, its package or these methods can
 * break their native binding.
 */
public final class MainActivity extends MultiScreenActivity {

    public CouponDialogHolder networkClient;
    public GoldTipPopup viewModel;
    public SecondCouponPopup eventBus;
    public ContinuationOwner dialogManager;
    public LifecycleCallbacks settingsStore;

    public ActivityBinding binding;
    public ReferrerListener pagerAdapter;

    public boolean isReady;
    public String currentTag;
    public boolean isVisible;
    public boolean hasPermission;

    public ViewModelHolder homeTab;
    public ViewModelHolder profileTab;
    public ViewModelHolder categoryTab;
    public ViewModelHolder rankTab;
    public ViewModelHolder libraryTab;
    public ViewModelHolder mineTab;
    /**
     * tabs is a raw List, so element types are not checked when compiling.
     */
    public List tabs;

    /**
     * extras is a raw Map, so key and value types are not checked.
     */
    public Map extras;

    /*
     * Filled once by the injection (ActivityLaunchListener kind 0), read by the screen's helpers
     * (CouponDisplayTask, MainActivityCallbacks).
     */
    public boolean injected;
    public CouponFloatView couponFloatView;
    public CouponSecondFloatView couponSecondFloatView;
    public XPopup.Builder couponDialog;
    public SecondCouponPopup couponSecondDialog;
    public GoldTipPopup nextDayGoldTipDialog;

    public static final int DEFAULT_TAB = 0;

    /**
     * A native body must keep this exact name and signature to stay linked.
     */
    @Override
    public final native boolean x();

    @Override
    public final native ScreenBinding y();

    @Override
    public final native void z();

    @Override
    public final native void A();

    public final native void C();

    /**
     * Takes a tab position, starting from DEFAULT_TAB.
     */
    public final native void I(int position);

    public final native I D(Class clazz);

    public final native MainPanel F();

    public final native ChannelViewModel G();

    public final native void E(boolean loading);

    @Override
    public final native void onNewIntent(Intent intent);

    @Override
    public final native void onEvent(BaseEvent event);

    @Override
    public final native void onWindowFocusChanged(boolean hasFocus);

    @Override
    public final native void w();

    public final native void H();

    public final native void J();
}
