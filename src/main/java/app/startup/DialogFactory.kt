/*
 * Serves one activity with popups that cannot be dismissed and with an ExperimentStore, and
 * implements the many injector interfaces in its declaration. createDialog and createCustomDialog
 * build XPopup popups that ignore back presses and outside touches; createRouter assembles the
 * class-key map and a SessionStore from host and dataSource and hands both to ExperimentStore.
 * Each method builds new objects on every call.
 */
package app.startup

import actions.ActivityAction
import android.app.Activity
import app.popup.SecondCouponPopup
import com.google.common.collect.ImmutableMap
import com.lxj.xpopup.XPopup
import dagger.internal.LazyClassKeyMap
import config.FontConfig
import config.ProcessState
import entry.EntryInjector
import experiments.ExperimentStore
import feedback.FeedbackInjector
import profile.ProfileInjector
import settings.SettingsInjector
import store.SessionStore
import web.WebInjector

class DialogFactory(
    val host: AppComponent,
    val dataSource: RetainedComponent,
    processState: ProcessState,
    fontConfig: FontConfig,
    processState2: ProcessState,
    fontConfig2: FontConfig,
    val activity: Activity,
) : E8.DetailInjector, H8.RepositoryInjector, EntryInjector, J8.ActivityInjector, WebInjector,
    T8.RenraNixInjector, W8.MarkerInjector, W8.NewWorksInjector, app.launcher.LauncherInjector, d9.MessageInjector,
    ui.rank.RankingInjector, app.reader.ReaderInjector, app.galvora.GalvoRaInjector, app.search.SearchInjector, ProfileInjector,
    l9.CouponListInjector, FeedbackInjector, app.taskcenter.TaskCenterInjector, SettingsInjector, M9.a_2, N9.g_2, P9.a_2 {
    val self: DialogFactory = this

    /**
     * Only the two dismissal options are preset; the caller still adds content and shows the
     * popup.
     */
    fun createDialog(): XPopup.Builder =
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)

    fun createCustomDialog(): SecondCouponPopup {
        val builder = XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
        val popup = SecondCouponPopup(activity)
        // Binds the popup's advertise action to this factory's activity.
        popup.advertise = ActivityAction(activity, 13)
        // asCustom hands back the popup it was given, so the cast keeps the same object; the popup
        // is not shown yet.
        return builder.asCustom(popup) as SecondCouponPopup
    }

    fun createRouter(): ExperimentStore {
        // Class names of the view models this factory may create
        val classKeys = ImmutableMap.builderWithExpectedSize<String, Boolean>(26)
            .put("l9.h", true)
            .put("D8.d", true)
            .put("E8.u", true)
            .put("Y8.o", true)
            .put("F8.p", true)
            .put("Q8.k", true)
            .put("H8.h", true)
            .put("Z8.n", true)
            .put("c9.o", true)
            .put("J8.E", true)
            .put("W8.r", true)
            .put("W8.v", true)
            .put("e9.r", true)
            .put("L8.B", true)
            .put("g9.n", true)
            .put("i9.e", true)
            .put("h9.Q", true)
            .put("j9.p", true)
            .put("d9.k", true)
            .put("o9.y", true)
            .put("O8.j", true)
            .put("p9.k", true)
            .put("a9.h", true)
            .put("b9.g", true)
            .put("T8.m", true)
            .put("R8.j", true)
            .build()
        val keyMap = LazyClassKeyMap.of(classKeys)
        // Combines the app-wide host component with the retained dataSource.
        val sessionStore = SessionStore(host, dataSource)
        return ExperimentStore(10, keyMap, sessionStore)
    }
}
