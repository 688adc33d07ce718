package com.dratedor.oversea.comic.ui.launcher;

import viewmodel.ViewModelHolder;

import app.activity.MultiScreenActivity;

import app.auth2.PayViewModel;

import binding.ScreenBinding;

/**
 * Native methods carry the logic, so renaming them or this class can break their native binding.
 */
public final class LauncherActivity extends MultiScreenActivity {

    public static final int INITIAL_CODE = 0;

    public int retryCount;

    public boolean navigated;

    public ViewModelHolder binding;
    public ViewModelHolder viewModelHolder;

    /** Set by the one-time injection (ActivityLaunchListener kind 1). */
    public boolean injected;

    @Override
    public final native ScreenBinding y();

    @Override
    public final native void z();

    @Override
    public final native void A();

    @Override
    public final native void w();

    @Override
    public final native void onDestroy();

    public final native void E();

    /**
     * Static and native, so the launcher instance is passed explicitly with force and reason.
     */
    public static final native void C(LauncherActivity launcher, boolean force, String reason);

    public final native PayViewModel D();
}
