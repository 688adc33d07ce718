package app.home2

import app.launcher.LauncherInitializer
import app.payment.CashierViewModel
import app.taskcenter.TaskCenterViewModel
import app.comic.AppDataStores.getAppString as getStringRes
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog

//===== Combined View Model Extensions =====



// --- from HomeViewModel ---
internal suspend fun HomeViewModel.loadCatalogs(): List<TypeCatalog> {
    val catalogs = repository.getCatalogs()
    val list = ArrayList<Catalog>()
    val resId = listOf(
        2131755094, 2131755095, 2131755098,
        2131755096, 2131755099, 2131755097
    )
    // A fixed entry with id 0 is always added first, so the list is never empty, even when
    // getCatalogs returns null.
    list.add(Catalog(0, getStringRes(2131951868), background = 2131755097))
    catalogs?.apply {
        for (i in indices) {
            val catalog = get(i)
            // Backgrounds cycle through the six resources by index. For example, index 7 gives 7 %
            // 6 = 1, so it uses the second entry. For indices 0–5, i % 6 equals i.
            catalog.background = resId[if (i > 5) i % 6 else i]
            list.add(catalog)
        }
    }
    // All catalogs, including the fixed first entry, are wrapped in a single TypeCatalog section.
    return listOf(TypeCatalog(getStringRes(2131951980), list))
}

// --- from LauncherInitializer ---
internal suspend fun LauncherInitializer.loadLauncherConfig(): Any? {
    // The view model's repository is private to it; api.ComicApi keeps no state, so a new one asks the same.
    return api.ComicApi().getConfig()
}

// --- from CashierViewModel ---
internal suspend fun CashierViewModel.loadCashierInfo(): Any? {
    return repository.fetchCashierDesk()
}

// --- from TaskCenterViewModel ---
internal suspend fun TaskCenterViewModel.loadTaskInfo(): Any? {
    return taskCenterRepository.fetchTaskList()
}
