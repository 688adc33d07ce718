package app.startup

import Y8.CollectRepository
import android.content.Context
import app.floating.CouponFloatView
import app.floating.CouponSecondFloatView
import app.floating.FloatLifecycleListener
import app.floating.SecondFloatClickListener
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import config.FontConfig
import coupon.CouponApi
import dagger.internal.Provider
import app.reader.ReaderNavigator
import media.HistoryRepository
import media.VideoRepository
import network.ComicApi
import repo.ContentRepository
import repo.ReadRankRepository
import session.UserSession
import source.RepositorySource

class ComponentProvider(
    val owner: AppComponent,
    val index: Int,
    val kind: Int,
) : Provider<Any> {
    /**
     * Kind 0 returns a coupon float view and index picks which one; any other kind builds the view
     * model at the given index.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val contextModule = owner.contextModule
            val floatView: Any
            if (index != 0) {
                if (index != 1) {
                    // Only indices 0 and 1 exist for float views; anything else is a wiring error.
                    throw AssertionError(index)
                }
                val context: Context = contextModule.a
                floatView = CouponSecondFloatView()
                val applicationContext = context.applicationContext
                val builder = a6.A0_2.i()
                builder.d(applicationContext)
                builder.g("CouponSecondFloatView")
                builder.a = R.layout.coupon_second_float
                builder.e(FxGravity.RIGHT_OR_CENTER)
                // Shifts the view up by a fifth of the screen height, for example 2400 px gives
                // -480.
                builder.h = -(UserSession.screenHeight / 5)
                builder.n = true
                builder.k = true
                builder.f(FxScopeType.APP)
                builder.s = false
                val clickListener = SecondFloatClickListener()
                builder.m = true
                builder.o = clickListener
                builder.b = 1000L
                builder.b(FloatLifecycleListener(floatView, 1))
                // Set false a second time, after the lifecycle listener is attached.
                builder.s = false
                // The float view is shown only on the home and reader activities.
                builder.a(MainActivity::class.java, ReadActivity::class.java)
                B7.a_2.b(builder.c())
            } else {
                val context: Context = contextModule.a
                floatView = CouponFloatView()
                val applicationContext = context.applicationContext
                val builder = a6.A0_2.i()
                builder.d(applicationContext)
                builder.g("CouponFloatView")
                builder.a = R.layout.coupon_float
                builder.e(FxGravity.RIGHT_OR_TOP)
                builder.f(FxScopeType.APP)
                builder.n = true
                builder.k = true
                builder.s = false
                builder.h = -(UserSession.screenHeight / 5)
                builder.b(FloatLifecycleListener(floatView, 0))
                builder.s = false
                builder.a(MainActivity::class.java, ReadActivity::class.java)
                B7.a_2.b(builder.c())
            }
            floatView
        }
        else -> when (index) {
            0 -> l9.h(ContentRepository(8))
            1 -> D8.d(ComicApi(1))
            2 -> E8.u(X6.j_2(3))
            3 -> Y8.o(CollectRepository())
            4 -> F8.p(CouponApi())
            5 -> Q8.k(HistoryRepository(16))
            6 -> H8.h(RepositorySource(5))
            7 -> Z8.n(HistoryRepository(26))
            8 -> c9.o(ComicApi(27), owner.contextModule.a)
            9 -> J8.E(ComicApi(10))
            10 -> W8.r(HistoryRepository(23))
            11 -> W8.v(VideoRepository(24))
            12 -> e9.r(ComicApi(29))
            13 -> L8.B(ComicApi(13))
            14 -> g9.n(ReadRankRepository(4))
            15 -> i9.e(ReadRankRepository(5))
            16 -> app.reader.Q(ReaderNavigator(), ComicApi(29), CouponApi())
            17 -> j9.p(ContentRepository(7))
            18 -> d9.k(ContentRepository(4))
            19 -> o9.y(FontConfig())
            20 -> O8.j(X6.j_2(14))
            21 -> p9.k(FontConfig())
            22 -> a9.h(VideoRepository(28))
            23 -> b9.g(ReadRankRepository(2))
            24 -> T8.m(VideoRepository(22))
            25 -> R8.j(VideoRepository(17))
            else -> throw AssertionError(index)
        }
    }
}
