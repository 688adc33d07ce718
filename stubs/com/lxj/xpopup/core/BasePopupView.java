// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup): a full-screen layer added to the
// activity's decor view. The subclass's layout (getImplLayoutId) is inflated into a content frame
// on the first show; back press and touches outside the content dismiss it as popupInfo allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();

    /** Holds the impl layout; touches outside its bounds count as outside the popup. */
    FrameLayout contentFrame;
    private View popupImplView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver activityObserver;
    private int savedNavigationBarColor;
    private boolean savedLightStatusBar;
    private boolean savedLightNavigationBar;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the impl layout is inflated (again after a destroy). */
    protected void onCreate() {
    }

    /** Runs on every show, once the popup is attached and before onShow. */
    protected void beforeShow() {
    }

    protected void onShow() {
    }

    /** Runs after the popup is removed, before the dismissWith action. */
    protected void onDismiss() {
    }

    /** Runs when the content is dropped: on dismiss with isDestroyOnDismiss, or with the activity. */
    protected void onDestroy() {
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    /** The activity the popup's context wraps, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Where the content frame sits; the subclasses set gravity, size and offsets here. */
    void placeContent() {
    }

    /** A content frame that keeps to getPopupWidth(), getMaxWidth() and popupInfo.maxHeight. */
    FrameLayout newContentFrame(Context context) {
        return new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = getPopupWidth();
                widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : limit(widthSpec, getMaxWidth());
                super.onMeasure(widthSpec, limit(heightSpec, popupInfo.maxHeight));
            }
        };
    }

    private static int limit(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
    }

    /** Adds the popup over the activity's content; a popup already showing stays as it is. */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentFrame, false);
                contentFrame.addView(popupImplView);
            }
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        setBackgroundColor(!popupInfo.hasShadowBg ? 0
                : popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : 0x7F000000);
        placeContent();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        applyWindowBars(activity.getWindow());
        if (activity instanceof ComponentActivity) {
            // Back is taken while the popup shows, whether or not it may dismiss it.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activityObserver == null && activity instanceof LifecycleOwner) {
            activityObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (showing) detach();
                    destroy();
                }
            };
            ((LifecycleOwner) activity).getLifecycle().addObserver(activityObserver);
        }
        beforeShow();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        detach();
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        Runnable action = afterDismiss;
        afterDismiss = null;
        if (action != null) action.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses the popup, then runs the action. */
    public void dismissWith(Runnable action) {
        afterDismiss = action;
        dismiss();
    }

    private void detach() {
        showing = false;
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        Activity activity = getActivity();
        if (activity != null) restoreWindowBars(activity.getWindow());
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private void destroy() {
        if (!created) return;
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
        Activity activity = getActivity();
        if (activityObserver != null && activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(activityObserver);
        }
        activityObserver = null;
        contentFrame.removeView(popupImplView);
        popupImplView = null;
        created = false;
        lifecycle = new LifecycleRegistry(this);
    }

    private void applyWindowBars(Window window) {
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(window, window.getDecorView());
        savedNavigationBarColor = window.getNavigationBarColor();
        savedLightStatusBar = bars.isAppearanceLightStatusBars();
        savedLightNavigationBar = bars.isAppearanceLightNavigationBars();
        if (popupInfo.navigationBarColor != 0) window.setNavigationBarColor(popupInfo.navigationBarColor);
        if (popupInfo.isLightStatusBar != 0) bars.setAppearanceLightStatusBars(popupInfo.isLightStatusBar > 0);
        if (popupInfo.isLightNavigationBar != 0) bars.setAppearanceLightNavigationBars(popupInfo.isLightNavigationBar > 0);
    }

    private void restoreWindowBars(Window window) {
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(window, window.getDecorView());
        window.setNavigationBarColor(savedNavigationBarColor);
        bars.setAppearanceLightStatusBars(savedLightStatusBar);
        bars.setAppearanceLightNavigationBars(savedLightNavigationBar);
    }

    /** The popup takes every touch; a tap outside the content frame dismisses it if allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect bounds = new Rect(0, 0, contentFrame.getWidth(), contentFrame.getHeight());
            offsetDescendantRectToMyCoords(contentFrame, bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }
}
