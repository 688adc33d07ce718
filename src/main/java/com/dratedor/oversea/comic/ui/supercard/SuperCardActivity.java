/*
 * Shows the super card membership page. It injects two view models, binds a fixed layout, and
 * switches the buy, offer and active-status views by the current user's VIP level and whether page
 * data has loaded. initViews builds the loading popup, makes the system bars dark, wires click and
 * scroll listeners, starts both benefit lists empty, and draws once. onSetup observes the session
 * user and starts five collectors in the lifecycle scope. onContentReady starts the page request.
 * refreshUi runs again on every resume, so the view state follows the session user. A lazily built
 * component manager supplies the generated component, the default view model factory and the
 * saved-state holder used in onCreate and onDestroy.
 */
package com.dratedor.oversea.comic.ui.supercard;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbeno.common.utils.BaseExtension;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.model.SuperCardBenefit;
import com.dratedor.oversea.comic.model.SuperCardPageData;
import com.dratedor.oversea.comic.model.User;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.billing.GooglePayer;
import app.ui.binding.ActivitySuperCardBinding;
import base.ui.BaseBindingActivity;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.lxj.xpopup.core.PopupInfo;
import componentmanager.GeneratedComponentManager;
import display.DisplayUtils;
import loading.LoadingPopup;
import managers.ActivityComponentManager;
import recycler.RecyclerViewUtils;
import session.UserSession;
import support.DefaultViewModelFactories;
import unnamed.RequestLauncher;

public final class SuperCardActivity extends BaseBindingActivity implements GeneratedComponentManager {
    public static final int UNSET;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Stays null until page data is stored. While null, refreshUi keeps the buy and offer views
     * hidden and passes no image data for the hero.
     */
    public SuperCardPageData pageData;
    public CashierDeskItem cashierDeskItem;
    public GooglePayer purchaseHelper;
    /**
     * Created once in initViews and kept for the activity's lifetime.
     */
    public LoadingPopup loadingPopup;
    /**
     * Monitor for getComponentManager only. It is final so that every thread locks the same
     * object.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModelLazy;
    public final ViewModelLazy memberViewModelLazy;

    static {
        UNSET = 0;
    }

    public SuperCardActivity() {
        // Registers a callback, tagged 14, that runs once a context is available, before onCreate
        // finishes.
        addOnContextAvailableListener(new ContextAvailableCallback(this, (byte) 14));
        ViewModelArgsProducer factoryProducer = new ViewModelArgsProducer(this, (byte) 0);
        // ViewModelLazy takes the class, a store producer, a factory producer and an extras
        // producer. The producers tagged 1, 0 and 2 fill those roles, and the view model is built
        // only on the first getValue.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SuperCardViewModel.class), new ViewModelArgsProducer(this, (byte) 1), factoryProducer, new ViewModelArgsProducer(this, (byte) 2));
        ViewModelArgsProducer memberFactoryProducer = new ViewModelArgsProducer(this, (byte) 3);
        // Same arrangement for MemberViewModel, with tags 4, 3 and 5.
        memberViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MemberViewModel.class), new ViewModelArgsProducer(this, (byte) 4), memberFactoryProducer, new ViewModelArgsProducer(this, (byte) 5));
    }

    // Maps a benefit id to its icon; unknown ids use the unlock icon.
    public static int getBenefitIconRes(SuperCardBenefit superCardBenefit) {
        // A Java string switch throws a NullPointerException on a null id, so every benefit must
        // have a non-null id.
        String id = superCardBenefit.getId();
        switch (id) {
            case "prestige_badge":
                return R.mipmap.image_super_card_benefit_badge;
            case "one_time_purchase":
                return R.mipmap.image_super_card_benefit_once;
            default:
                return R.mipmap.image_super_card_benefit_unlock;
        }
    }

    @Override
    public final void onContentReady() {
        SuperCardViewModel viewModel = getViewModel();
        // Hands the view model to RequestLauncher along with two suspend blocks, a result handler,
        // an error handler, the flag true and the value 140. loadPageData is then called on the
        // same view model.
        RequestLauncher.launch(viewModel, new ViewModelSuspendBlock(viewModel, null, (byte) 6), new ViewModelResultHandler(viewModel, null, (byte) 2), null, null, new ViewModelSuspendBlock(viewModel, null, (byte) 7), new ViewModelErrorHandler(viewModel, null, (byte) 5), true, null, 140);
        getViewModel().loadPageData();
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_super_card, null, false);
        // i always holds the id being checked, so the error below names the first view that is
        // missing.
        int i = R.id.bottom_action;
        // Some views, such as this one, are checked but not kept in the binding. Their absence
        // still aborts inflation.
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_action)) != null) {
            i = R.id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
            if (imageView != null) {
                i = R.id.iv_card_background;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_card_background)) != null) {
                    i = R.id.iv_card_medal;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_card_medal)) != null) {
                        i = R.id.iv_hero;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_hero);
                        if (imageView2 != null) {
                            i = R.id.rv_benefit_details;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_benefit_details);
                            if (recyclerView != null) {
                                i = R.id.rv_benefit_icons;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_benefit_icons);
                                if (recyclerView2 != null) {
                                    i = R.id.scroll_content;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_content);
                                    if (nestedScrollView != null) {
                                        i = R.id.top_bar;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.top_bar);
                                        if (constraintLayout2 != null) {
                                            i = R.id.tv_active;
                                            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(inflate, R.id.tv_active);
                                            if (shapeTextView != null) {
                                                i = R.id.tv_benefit_section_title;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_benefit_section_title)) != null) {
                                                    i = R.id.tv_bottom_active_description;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_bottom_active_description);
                                                    if (textView != null) {
                                                        i = R.id.tv_bottom_offer_end;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_bottom_offer_end);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_bottom_offer_start;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_bottom_offer_start);
                                                            if (textView3 != null) {
                                                                i = R.id.tv_buy;
                                                                ShapeTextView shapeTextView2 = (ShapeTextView) ViewBindings.findChildViewById(inflate, R.id.tv_buy);
                                                                if (shapeTextView2 != null) {
                                                                    i = R.id.tv_card_inactive_description;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_inactive_description);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_card_subtitle;
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_subtitle)) != null) {
                                                                            i = R.id.tv_card_title;
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_title)) != null) {
                                                                                i = R.id.tv_headline;
                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_headline)) != null) {
                                                                                    i = R.id.tv_headline_description;
                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_headline_description)) != null) {
                                                                                        i = R.id.tv_lifetime_tag;
                                                                                        if (((ShapeTextView) ViewBindings.findChildViewById(inflate, R.id.tv_lifetime_tag)) != null) {
                                                                                            i = R.id.tv_purchase_instruction;
                                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_purchase_instruction)) != null) {
                                                                                                i = R.id.tv_purchase_instruction_title;
                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_purchase_instruction_title)) != null) {
                                                                                                    // The root is cast to ConstraintLayout. The layout's
                                                                                                    // top element must therefore be one.
                                                                                                    return new ActivitySuperCardBinding((ConstraintLayout) inflate, imageView, imageView2, recyclerView, recyclerView2, nestedScrollView, constraintLayout2, shapeTextView, textView, textView2, textView3, shapeTextView2, textView4);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // throwNpe throws, so the null return is never reached. The message carries the resource
        // name of the missing view.
        Intrinsics.throwNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onSetup() {
        // Observing with this activity as lifecycle owner ties the subscription to the activity's
        // lifecycle.
        LiveData userChanged = UserSession.getUserLiveData();
        UserChangeCallback userChangeCallback = new UserChangeCallback(this, (byte) 0);
        userChanged.observe(this, new ObserverWrapper((byte) 9, userChangeCallback));
        Lifecycle lifecycle = getLifecycle();
        // Five coroutines with tags 0 to 4 run in the lifecycle scope and are cancelled with it.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuperCardCollectJob(this, null, (byte) 0));
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuperCardCollectJob(this, null, (byte) 1));
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuperCardCollectJob(this, null, (byte) 2));
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuperCardCollectJob(this, null, (byte) 3));
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuperCardCollectJob(this, null, (byte) 4));
    }

    @Override
    public final void initViews() {
        // Popup settings: it dismisses on back press or outside touch, shows no animation, and has
        // both blurred and shadowed backgrounds.
        PopupInfo popupConfig = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupConfig.isDismissOnBackPressed = enabled;
        popupConfig.isDismissOnTouchOutside = enabled;
        popupConfig.animationDuration = 0;
        popupConfig.atView = null;
        popupConfig.autoDismiss = enabled;
        popupConfig.hasBlurBg = enabled;
        popupConfig.offsetX = 0;
        popupConfig.offsetY = 0;
        popupConfig.isCenterHorizontal = true;
        popupConfig.isRequestFocus = false;
        popupConfig.hasShadowBg = enabled;
        // The layout and text are initialised before the config is attached, and the result is
        // stored for later use.
        LoadingPopup popup = new LoadingPopup(this);
        popup.initLayout();
        popup.initText();
        popup.popupInfo = popupConfig;
        loadingPopup = popup;
        // Colours the navigation bar a very dark blue to match the page.
        getWindow().setNavigationBarColor(Color.rgb(2, 15, 28));
        Window window = getWindow();
        ConstraintLayout root = ((ActivitySuperCardBinding) getBinding()).root;
        SoftwareKeyboardControllerCompat softInputController = new SoftwareKeyboardControllerCompat(root);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsControllerCompat insetsController;
        if (sdkInt >= 35) {
            insetsController = new WindowInsetsControllerCompat(window, root);
        } else if (sdkInt >= 30) {
            insetsController = new WindowInsetsControllerCompat(window, root);
        } else if (sdkInt >= 26) {
            insetsController = new WindowInsetsControllerCompat(window, root);
        } else {
            insetsController = new WindowInsetsControllerCompat(window, root);
        }
        // Passing false gives light status and navigation bar icons, readable on the dark
        // background.
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
        DisplayUtils.fitStatusBar(((ActivitySuperCardBinding) getBinding()).topBar);
        ((ActivitySuperCardBinding) getBinding()).ivBack.setOnClickListener(new SuperCardClickListener(this, (byte) 0));
        ((ActivitySuperCardBinding) getBinding()).scrollContent.setOnScrollChangeListener(new ScrollChangeHandler(this, (byte) 1));
        ((ActivitySuperCardBinding) getBinding()).tvBuy.setOnClickListener(new SuperCardClickListener(this, (byte) 1));
        // Both benefit lists start empty, with tags 0 and 1 choosing how each list binds.
        RecyclerViewUtils.INSTANCE.setup(((ActivitySuperCardBinding) getBinding()).rvBenefitIcons, new BenefitListBinder(this, (byte) 0)).setModels(CollectionsKt.emptyList());
        RecyclerViewUtils.INSTANCE.setup(((ActivitySuperCardBinding) getBinding()).rvBenefitDetails, new BenefitListBinder(this, (byte) 1)).setModels(CollectionsKt.emptyList());
        // Draws once with whatever user and page data exist now. Before data loads, this hides the
        // buy and offer views.
        refreshUi();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        // The first check skips locking once the manager exists. The second check stops two
        // threads that both saw null from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final SuperCardViewModel getViewModel() {
        return (SuperCardViewModel) this.viewModelLazy.getValue();
    }

    public final void refreshUi() {
        User user = UserSession.getUser();
        // A null user passes null to fromValue, so a signed-out session is judged as whatever
        // level that maps to.
        VipLevel vipLevel = VipLevel.fromValue(user != null ? Integer.valueOf(user.isVip()) : null);
        VipLevel superCard = VipLevel.SUPER_CARD;
        // Only the SUPER_CARD level counts as active. Every other level is shown as a non-member.
        boolean isSuperCard = vipLevel == superCard;
        boolean hasPageData = this.pageData != null;
        ImageView heroView = ((ActivitySuperCardBinding) getBinding()).ivHero;
        Context context = heroView.getContext();
        SuperCardPageData superCardPageData = this.pageData;
        String topBackground = superCardPageData != null ? superCardPageData.getTopBackground() : null;
        ImageLoader imageLoader = Coil.imageLoader(context);
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
        // topBackground is null while pageData is null. The request is enqueued anyway and loads
        // asynchronously into the hero view.
        requestBuilder.data(topBackground);
        requestBuilder.target(heroView);
        imageLoader.enqueue(requestBuilder.build());
        ((ActivitySuperCardBinding) getBinding()).tvCardInactiveDescription.setText(BaseExtension.INSTANCE.getString(isSuperCard ? R.string.app_comic_super_card_inactive_description : R.string.app_comic_super_card_nomal_description));
        ((ActivitySuperCardBinding) getBinding()).tvBuy.setVisibility((isSuperCard || !hasPageData) ? 8 : 0);
        ((ActivitySuperCardBinding) getBinding()).tvActive.setVisibility(isSuperCard ? 0 : 8);
        ((ActivitySuperCardBinding) getBinding()).tvBottomActiveDescription.setVisibility(isSuperCard ? 0 : 8);
        ((ActivitySuperCardBinding) getBinding()).tvBottomOfferStart.setVisibility((isSuperCard || !hasPageData) ? 8 : 0);
        ((ActivitySuperCardBinding) getBinding()).tvBottomOfferEnd.setVisibility((isSuperCard || !hasPageData) ? 8 : 0);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that view models obtained by default go through the activity
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Creation extras are handed to the saved-state holder only when it reports being invalid.
        if (getComponentManager().getSavedStateHandleHolder().isInvalid()) getComponentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is cleared after the base destroy runs.
        getComponentManager().getSavedStateHandleHolder().clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws on each return to the page, so a VIP level changed elsewhere updates the buy and
        // active views.
        refreshUi();
    }
}
