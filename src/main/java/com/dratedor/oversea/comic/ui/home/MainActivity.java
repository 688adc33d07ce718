package com.dratedor.oversea.comic.ui.home;

import coupondialog.CouponDialogHolder;


import app.activity.DeepLinkCallback;
import app.activity.LifecycleObserverAdapter;
import app.activity.MainActivityCallbacks;
import app.activity.MainTabSelectAction;
import app.activity.MultiScreenActivity;
import app.activity.ShortcutHelper;
import app.activity.ViewModelProviderSource;
import app.auth2.PayViewModel;
import app.config.ChannelViewModel;
import app.gaid.TaskListFetcher;
import app.gaid.TimeTaskUtil;
import app.global.AppGlobals;

import app.ui.binding.MainBinding;

import app.popup.GoldTipPopup;
import app.popup.SecondCouponPopup;

import app.floating.CouponFloatView;
import app.floating.CouponSecondFloatView;

import com.lxj.xpopup.XPopup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.model.SubscribeInfo;
import com.dratedor.oversea.comic.model.User;
import com.lxj.xpopup.core.BasePopupView;

import base.ui.BaseEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gold.GoldViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.common.ReferrerListener;

import com.dratedor.oversea.comic.ui.user.UserViewModel;

import prefs.PrefKeys;

import router.Router;

import session.UserSession;

/**
 * The main screen: the bottom tabs (home, update, rank, library, mine), the start-up syncs of the
 * user, gold, coupons and subscription with the popups they call for, the back press that returns
 * to the home tab and then offers a comic to stay for, and the deep links it is opened with.
 * Its methods keep the names the compiled screen had (x, y, z, A, w are the base's hooks).
 */
public final class MainActivity extends MultiScreenActivity {

    public CouponDialogHolder networkClient;
    public GoldTipPopup viewModel;
    public SecondCouponPopup eventBus;
    public CouponFloatView dialogManager;
    public CouponSecondFloatView settingsStore;

    public MainBinding binding;
    public ReferrerListener pagerAdapter;

    public boolean isReady;
    public String currentTag;
    public boolean isVisible;
    public boolean hasPermission;

    public ViewModelLazy homeTab;
    public ViewModelLazy profileTab;
    public ViewModelLazy categoryTab;
    public ViewModelLazy rankTab;
    public ViewModelLazy libraryTab;
    public ViewModelLazy mineTab;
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
     * (CouponDisplayTask, MainActivityCallbacks). The injection's other values go into the fields
     * above, which the helpers reach through the accessors below.
     */
    public boolean injected;
    public XPopup.Builder couponDialog;

    public static final int DEFAULT_TAB = 0;

    /** The tabs' fragments, in the bottom navigation's order. */
    public static final Class<?>[] TAB_FRAGMENTS = {
            app.home.HomeFragment.class,
            app.ui.support.UpdateTabsFragment.class,
            gardarix.GardaRixFragment.class,
            app.recordtab.HistoryCollectFragment.class,
            mine.drawer.MineDrawerFragment.class,
    };

    /** The bottom navigation's item ids, one per tab. */
    public static final int[] TAB_ITEMS = {
            R.id.nav_home, R.id.nav_update, R.id.nav_rank, R.id.nav_library, R.id.nav_mine,
    };

    /** The position of the tab on show. */
    public int currentTab = -1;

    private BasePopupView loadingPopup;

    public MainActivity() {
        super(0);
    }

    @Override
    public final boolean x() {
        // The bottom navigation sits on the bottom bar's place and pads itself.
        return true;
    }

    @Override
    public final ViewBinding y() {
        binding = MainBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final void z() {
        // The view models through the activity's factory (ViewModelProviderSource kinds come in
        // threes: factory, store, extras).
        homeTab = lazy(MainViewModel.class, 0);
        profileTab = lazy(ChannelViewModel.class, 3);
        categoryTab = lazy(GoldViewModel.class, 6);
        rankTab = lazy(UserViewModel.class, 9);
        libraryTab = lazy(PayViewModel.class, 12);
        extras = new LinkedHashMap();
        tabs = new ArrayList();
        binding.bottomNav.setOnItemSelectedListener(this::onTabItem);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                C();
            }
        });
        I(DEFAULT_TAB);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcuts = getSystemService(ShortcutManager.class);
            if (shortcuts != null) {
                shortcuts.setDynamicShortcuts(Collections.singletonList(ShortcutHelper.a(this).build()));
            }
        }
    }

    private ViewModelLazy lazy(Class<?> clazz, int kind) {
        return new ViewModelLazy(Reflection.getOrCreateKotlinClass(clazz),
                new ViewModelProviderSource(this, kind + 1), new ViewModelProviderSource(this, kind),
                new ViewModelProviderSource(this, kind + 2));
    }

    private boolean onTabItem(MenuItem item) {
        for (int i = 0; i < TAB_ITEMS.length; i++) {
            if (TAB_ITEMS[i] == item.getItemId()) {
                I(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The start-up syncs: the channel report, the user (analytics, account, next-day gold, gold,
     * subscription), the coupons, the day's online-time count, and the popups their answers call for.
     */
    @Override
    public final void A() {
        MainViewModel main = F();
        collect(main.getVersionFlow(), new MainActivityCallbacks(this, 5));
        collect(main.getRetentionFlow(), new MainActivityCallbacks(this, 3));
        collect(main.getNextDayGoldFlow(), new MainActivityCallbacks(this, 6));
        collect(main.getRequestLoading(), (value, continuation) -> {
            E((Boolean) value);
            return Unit.INSTANCE;
        });
        // The channels are reported once they are known (the launcher sets the flag), the
        // AppsFlyer one when its attribution arrives.
        UserSession.getChannelReady().observe(this, ready -> new MainActivityCallbacks(this, 0).invoke(ready));
        UserSession.getAppsFlyerData().observe(this, data -> {
            if (data != null) {
                new MainActivityCallbacks(this, 1).invoke(true);
                new DeepLinkCallback(this, 0).invoke(data.get("comicId"), data.get("chapterId"), null);
            }
        });
        // The user: each new value syncs the account, gold and subscription.
        Ref.BooleanRef loaded = new Ref.BooleanRef();
        collect(UserSession.getUserFlow(), (value, continuation) -> {
            H();
            new app.activity.LoginFlowCallback(0, this, loaded).invoke(value);
            return Unit.INSTANCE;
        });
        PayViewModel pay = getPayViewModel();
        // The renewal state (as UpdateDataFunction kind 4): a renewal due (1) or lapsed (2) has the
        // subscription products loaded; a lapsed one reloads the user.
        collect(pay.getSubscriptionFlow(), (value, continuation) -> {
            SubscribeInfo info = (SubscribeInfo) value;
            boolean needLoad = info.isRenewal() == 1 || info.isRenewal() == 2;
            AppGlobals.INSTANCE.setNeedLoadSubscribeSku(needLoad);
            if (info.isRenewal() == 2) {
                pay.refresh();
            }
            return PrefKeys.INSTANCE.save("s_app_need_load_subscribe_sku", needLoad, continuation);
        });
        pay.sync();
        // A new day: the day's task list starts the online-minutes count.
        if (!TimeTaskUtil.INSTANCE.isSameDay(System.currentTimeMillis(), TimeTaskUtil.INSTANCE.getLastUpdateTime())) {
            launch((scope, continuation) -> new TaskListFetcher().run(continuation));
        }
        // The coupons: the float while one runs, the dialog when one is on offer.
        ChannelViewModel coupons = G();
        collect(coupons.getCouponFlow(), (value, continuation) ->
                new app.activity.CouponDisplayTask(0, this).invoke((com.dratedor.oversea.comic.model.Coupon) value, continuation));
        collect(coupons.getLocalCouponFlow(), (value, continuation) ->
                new app.activity.CouponDisplayTask(1, this).invoke((com.dratedor.oversea.comic.model.Coupon) value, continuation));
        coupons.loadChannels(true);
        // Coming back to the foreground refreshes the coupon.
        getLifecycle().addObserver(new LifecycleObserverAdapter(new Ref.LongRef(), this));
        AppGlobals.INSTANCE.getPendingDeepLink().observe(this, link -> new MainActivityCallbacks(this, 8).invoke(link));
    }

    /** Opens what the screen was started for: a deep link's comic or a shortcut's tab. */
    @Override
    public final void w() {
        J();
    }

    /** The back press: another tab returns to home; on home comes the retention offer. */
    public final void C() {
        if (F().isRunning(0)) {
            return;
        }
        new MainActivityCallbacks(this, 7).invoke(null);
    }

    /** Shows the tab at [position]: its fragment is created once, then shown and hidden. */
    public final void I(int position) {
        if (position < 0 || position >= TAB_FRAGMENTS.length) {
            position = DEFAULT_TAB;
        }
        Fragment target = D(TAB_FRAGMENTS[position]);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Object fragment : extras.values()) {
            if (fragment != target && ((Fragment) fragment).isAdded()) {
                transaction.hide((Fragment) fragment);
            }
        }
        for (Class<?> clazz : TAB_FRAGMENTS) {
            Fragment restored = manager.findFragmentByTag(clazz.getName());
            if (restored != null && restored != target && restored.isAdded()) {
                transaction.hide(restored);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_container, target, TAB_FRAGMENTS[position].getName());
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = position;
        MenuItem item = binding.bottomNav.getMenu().findItem(TAB_ITEMS[position]);
        if (item != null && !item.isChecked()) {
            item.setChecked(true);
        }
    }

    /** The tab fragment of [clazz]: the one the manager kept (after a restore) or a new one. */
    @SuppressWarnings("unchecked")
    public final Fragment D(Class clazz) {
        Fragment fragment = (Fragment) extras.get(clazz);
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(clazz.getName());
        }
        if (fragment == null) {
            try {
                fragment = (Fragment) clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("tab " + clazz.getName(), e);
            }
        }
        extras.put(clazz, fragment);
        return fragment;
    }

    public final MainViewModel F() {
        return (MainViewModel) homeTab.getValue();
    }

    public final ChannelViewModel G() {
        return (ChannelViewModel) profileTab.getValue();
    }

    /** Shows or hides the loading popup of a request that asked for it. */
    public final void E(boolean loading) {
        if (loading) {
            if (loadingPopup == null) {
                loadingPopup = new XPopup.Builder(this).dismissOnBackPressed(false).asLoading();
            }
            loadingPopup.show();
        } else if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        J();
    }

    @Override
    public final void onEvent(BaseEvent event) {
        switch (event.getCode()) {
            case 1055:
            case 10551:
                // A coupon was used or bought: the float and dialog follow the new state.
                G().loadChannels(false);
                break;
            case 1064:
                AppGlobals.INSTANCE.setNeedLoadSubscribeSku(Boolean.TRUE.equals(event.getData()));
                break;
            default:
                break;
        }
    }

    /** Once the screen is laid out, the VIP-zone guide is offered (once per install). */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isVisible) {
            isVisible = true;
            launch((scope, continuation) -> MainTipCheck.check(this, continuation));
        }
    }

    /** A new user value: the user's tab views follow it. */
    public final void H() {
        updateUserInfo();
    }

    /** Opens the comic of the intent's deep link (comicId, chapterId), a push link or the shortcut's tab. */
    public final void J() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (ShortcutHelper.RANKING.equals(intent.getStringExtra("shortcut"))) {
            intent.removeExtra("shortcut");
            binding.bottomNav.setSelectedItemId(R.id.nav_rank);
        }
        String comicId = intent.getStringExtra("comicId");
        if (comicId != null) {
            String chapterId = intent.getStringExtra("chapterId");
            intent.removeExtra("comicId");
            intent.removeExtra("chapterId");
            new DeepLinkCallback(this, 0).invoke(comicId, chapterId, null);
        }
        // A tapped push notification's link (HomeCallback 24 hands it on through the launcher).
        String link = intent.getStringExtra("link");
        if (link != null) {
            intent.removeExtra("link");
            Router.openDeepLink(this, link);
        }
    }

    // The names the screen's helpers (MainActivityCallbacks, CouponDisplayTask, LoginFlowCallback,
    // UpdateDataFunction, LifecycleObserverAdapter) read.

    public final MainViewModel getMainViewModel() {
        return F();
    }

    public final ChannelViewModel getCouponViewModel() {
        return G();
    }

    public final GoldViewModel getGoldViewModel() {
        return (GoldViewModel) categoryTab.getValue();
    }

    public final UserViewModel getUserViewModel() {
        return (UserViewModel) rankTab.getValue();
    }

    public final PayViewModel getPayViewModel() {
        return (PayViewModel) libraryTab.getValue();
    }

    /** The subscription sync runs on the pay view model. */
    public final PayViewModel getSyncViewModel() {
        return getPayViewModel();
    }

    /** The tab fragments by class. */
    @SuppressWarnings("unchecked")
    public final Map<Class<?>, Fragment> getFragments() {
        return extras;
    }

    /** The comics of the home page. */
    public final List<?> getHomeList() {
        return tabs;
    }

    public final void setHomeList(List<?> list) {
        tabs = list;
    }

    public final String getLastUserId() {
        return currentTag;
    }

    public final void setLastUserId(String id) {
        currentTag = id;
    }

    public final boolean getTipChecked() {
        return isVisible;
    }

    public final void setTipChecked(boolean checked) {
        isVisible = checked;
    }

    public final CouponFloatView getCouponFloatView() {
        return dialogManager;
    }

    public final void setCouponFloatView(CouponFloatView view) {
        dialogManager = view;
    }

    public final CouponSecondFloatView getCouponSecondFloatView() {
        return settingsStore;
    }

    public final void setCouponSecondFloatView(CouponSecondFloatView view) {
        settingsStore = view;
    }

    public final SecondCouponPopup getCouponSecondDialog() {
        return eventBus;
    }

    public final void setCouponSecondDialog(SecondCouponPopup popup) {
        eventBus = popup;
    }

    public final GoldTipPopup getNextDayGoldTipDialog() {
        return viewModel;
    }

    public final void setNextDayGoldTipDialog(GoldTipPopup popup) {
        viewModel = popup;
    }

    /** The next-day gold tip was shown (true) or its gold handed over (false). */
    public final void updateGoldState(boolean shown) {
        AppGlobals.INSTANCE.setNextDayGoldTipShown(shown);
    }

    /** The VIP-zone guide's own buttons close it; it is not offered again. */
    public final void handleTabAction() {
        MainTipCheck.done();
    }

    /** The user changed: the user's own tab (mine) shows the new one. */
    public final void updateUserInfo() {
        User user = UserSession.getUser();
        if (user != null) {
            getUserViewModel().getUser().setValue(user);
        }
    }

    /** Asks once for the notification permission the pushes need (Android 13 and up). */
    public final void checkNotice() {
        if (hasPermission || Build.VERSION.SDK_INT < 33) {
            return;
        }
        hasPermission = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    private void launch(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
    }

    private void collect(Flow<?> flow, FlowCollector<Object> collector) {
        launch((scope, continuation) -> flow.collect(collector, continuation));
    }

    private void collect(Flow<?> flow, kotlin.jvm.functions.Function1<Object, Unit> callback) {
        collect(flow, (value, continuation) -> callback.invoke(value));
    }
}
