/*
 * Supplies, as a dependency-injection Provider, one of two floating coupon views: kind 0 with
 * index 0 or 1 selects the view, and every other combination throws AssertionError carrying the
 * index. For each view, get() configures an app-scoped FloatingX float with the application
 * context from owner.contextModule, installs it, and returns the view object rather than the
 * config. Every call installs again, so how often get() is invoked decides how often the float is
 * installed.
 */
package app.startup

import android.content.Context
import app.floating.CouponFloatView
import app.floating.CouponSecondFloatView
import app.floating.FloatLifecycleListener
import app.floating.SecondFloatClickListener
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import dagger.internal.Provider
import session.UserSession

class ComponentProvider(
    val owner: AppComponent,
    val index: Int,
    val kind: Int,
) : Provider<Any> {
    override fun get(): Any = when (kind) {
        0 -> {
            val contextModule = owner.contextModule
            val floatView: Any
            // Index 1 builds the second coupon view and index 0 the first; any other index stops
            // here.
            if (index != 0) {
                if (index != 1) {
                    throw AssertionError(index)
                }
                val context: Context = contextModule.a
                floatView = CouponSecondFloatView()
                val applicationContext = context.applicationContext
                val builder = FxAppHelper.builder()
                builder.setContext(applicationContext)
                builder.setTag("CouponSecondFloatView")
                builder.setLayout(R.layout.coupon_second_float)
                builder.setGravity(FxGravity.RIGHT_OR_CENTER)
                // Divides before negating: a screenHeight of 2400 gives a y offset of -480f, a
                // fifth of the screen.
                builder.setOffsetXY(0f, -(UserSession.screenHeight / 5).toFloat())
                builder.setEnableEdgeAdsorption(true)
                builder.setEnableAnimation(true)
                builder.setScopeType(FxScopeType.APP)
                // With install on all activities turned off, only the two activities whitelisted
                // below are allowed to show the float.
                builder.setEnableAllInstall(false)
                val clickListener = SecondFloatClickListener()
                // Only the second view gets a click listener, passed with a 1000 ms interval.
                builder.setOnClickListener(1000L, clickListener)
                // The lifecycle listener gets the same object that get() returns, with 1 where the
                // first view passes 0.
                builder.setViewLifecycle(FloatLifecycleListener(floatView, 1))
                builder.addInstallWhiteClass(MainActivity::class.java, ReadActivity::class.java)
                FloatingX.install(builder.build())
            } else {
                val context: Context = contextModule.a
                floatView = CouponFloatView()
                val applicationContext = context.applicationContext
                val builder = FxAppHelper.builder()
                builder.setContext(applicationContext)
                builder.setTag("CouponFloatView")
                builder.setLayout(R.layout.coupon_float)
                // The first view sits at the right top and has no click listener, unlike the
                // second at the right center.
                builder.setGravity(FxGravity.RIGHT_OR_TOP)
                builder.setScopeType(FxScopeType.APP)
                builder.setEnableEdgeAdsorption(true)
                builder.setEnableAnimation(true)
                builder.setEnableAllInstall(false)
                builder.setOffsetXY(0f, -(UserSession.screenHeight / 5).toFloat())
                builder.setViewLifecycle(FloatLifecycleListener(floatView, 0))
                builder.addInstallWhiteClass(MainActivity::class.java, ReadActivity::class.java)
                FloatingX.install(builder.build())
            }
            floatView
        }
        // The view models are built by experiments.ExperimentStore, from their constructors.
        else -> throw AssertionError(index)
    }
}
