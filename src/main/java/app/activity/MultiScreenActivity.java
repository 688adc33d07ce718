/*
 * Base activity shared by the main, launcher and reader screens, with kind choosing which one. The
 * constructor registers that screen's context-available listener. The base binding activity's
 * hooks forward to y, z, A, w and x. A component manager is created lazily once and then reused
 * for the generated component, the view model factory and the saved state holder. onCreate runs
 * the super call before asking the manager for the holder, and onDestroy drops the holder's extras
 * after its own super call.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.adapter.binder.ActivityInjector;
import base.ui.BaseBindingActivity;
import com.dratedor.oversea.comic.ui.home.MainActivity;
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import componentmanager.GeneratedComponentManager;
import managers.ActivityComponentManager;
import savedstate.SavedStateHandleHolder;
import support.DefaultViewModelFactories;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public abstract class MultiScreenActivity<VB extends ViewBinding> extends BaseBindingActivity implements GeneratedComponentManager {

    /**
     * Monitor for the double-checked creation of componentManager. There is one per instance, and
     * it is assigned in every constructor branch.
     */
    public final Object lock;

    public boolean ready;

    /**
     * 0, or any value other than 1 and 2, means the main screen; 1 means the launcher and 2 the
     * reader. Only the constructor behaves differently per kind; every other switch runs the same
     * code in each branch.
     */
    public final int kind;

    public MultiScreenActivity(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.lock = new Object();
                this.ready = false;
                // Registered in the constructor so it is in place before the context becomes
                // available. The branches differ only in the listener and in the screen class this
                // is cast to, so a subclass passing a mismatched kind fails here with
                // ClassCastException.
                addOnContextAvailableListener(new ActivityLaunchListener((LauncherActivity) this, 1));
                break;
            case 2:
                this.lock = new Object();
                this.ready = false;
                addOnContextAvailableListener(new ActivityInjector((ReadActivity) this, 9));
                break;
            default:
                this.lock = new Object();
                this.ready = false;
                addOnContextAvailableListener(new ActivityLaunchListener((MainActivity) this, 0));
                break;
        }
    }

    /*
     * The launcher and main screen keep their compiled hook names: y() builds the binding, z()
     * sets up the views, A() runs after setup, w() when the content is ready and x() says whether
     * the screen draws its own bottom bar. The reader overrides the named hooks directly.
     */
    public ViewBinding y() {
        // A screen that does not override y fails with this exception as soon as createBinding
        // runs.
        throw new IllegalStateException("no binding");
    }

    public void z() {
    }

    public void A() {
    }

    public void w() {
    }

    public boolean x() {
        return false;
    }

    /**
     * Each base hook here delegates to its short-named counterpart, so a subclass changes
     * behaviour by overriding only the short name.
     */
    @Override
    public ViewBinding createBinding() {
        return y();
    }

    @Override
    public void initViews() {
        z();
    }

    @Override
    public void onSetup() {
        A();
    }

    @Override
    public void onContentReady() {
        w();
    }

    @Override
    public boolean hasBottomBar() {
        return x();
    }

    /**
     * Volatile so that the unlocked null check in getComponent sees a fully built manager created
     * by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set in onCreate and read in onDestroy. It stays null if onCreate never reached the
     * assignment, which onDestroy checks for.
     */
    public SavedStateHandleHolder lifecycleHelper;

    @Override
    public final Object generatedComponent() {
        // Every kind takes the same path: the lazily built component manager supplies the
        // generated component.
        switch (this.kind) {
            case 0:
                return getComponent().generatedComponent();
            case 1:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                // The superclass's default factory is handed to
                // DefaultViewModelFactories.getActivityFactory, and its result becomes this
                // activity's factory; all kinds do the same.
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return DefaultViewModelFactories.getActivityFactory(this, factory);
            case 1:
                ViewModelProvider.Factory factory2 = super.getDefaultViewModelProviderFactory();
                return DefaultViewModelFactories.getActivityFactory(this, factory2);
            default:
                ViewModelProvider.Factory factory3 = super.getDefaultViewModelProviderFactory();
                return DefaultViewModelFactories.getActivityFactory(this, factory3);
        }
    }

    public final ActivityComponentManager getComponent() {
        switch (this.kind) {
            case 0:
                // Double-checked locking. The outer check skips the lock once the manager exists,
                // and the inner check stops two threads that both saw null from each creating a
                // manager.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.kind) {
            case 0:
                // super.onCreate must run first, so the activity is set up before the component
                // manager is asked for its saved state holder.
                super.onCreate(bundle);
                SavedStateHandleHolder holder = getComponent().getSavedStateHandleHolder();
                this.lifecycleHelper = holder;
                // Only a holder reporting itself invalid receives the activity's default creation
                // extras; a valid holder is left as it is.
                if (holder.isInvalid()) {
                    holder.setExtras((MutableCreationExtras) getDefaultViewModelCreationExtras());
                }
                break;
            case 1:
                super.onCreate(bundle);
                SavedStateHandleHolder holder2 = getComponent().getSavedStateHandleHolder();
                this.lifecycleHelper = holder2;
                if (holder2.isInvalid()) {
                    holder2.setExtras((MutableCreationExtras) getDefaultViewModelCreationExtras());
                }
                break;
            default:
                super.onCreate(bundle);
                SavedStateHandleHolder holder3 = getComponent().getSavedStateHandleHolder();
                this.lifecycleHelper = holder3;
                if (holder3.isInvalid()) {
                    holder3.setExtras((MutableCreationExtras) getDefaultViewModelCreationExtras());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.kind) {
            case 0:
                super.onDestroy();
                SavedStateHandleHolder savedStateHandleHolder = this.lifecycleHelper;
                // The extras are cleared only when onCreate stored a holder, which avoids a null
                // dereference on an early destroy.
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.extras = null;
                    break;
                }
                break;
            case 1:
                super.onDestroy();
                SavedStateHandleHolder savedStateHandleHolder2 = this.lifecycleHelper;
                if (savedStateHandleHolder2 != null) {
                    savedStateHandleHolder2.extras = null;
                    break;
                }
                break;
            default:
                super.onDestroy();
                SavedStateHandleHolder savedStateHandleHolder3 = this.lifecycleHelper;
                if (savedStateHandleHolder3 != null) {
                    savedStateHandleHolder3.extras = null;
                    break;
                }
                break;
        }
    }
}
