/*
 * Builds the item lists and requests behind the popular and new-works screens. Its build methods
 * fetch data from a repository and turn each section into a banner, grid or horizontal row object
 * for the list, while buildHotItems also records every shown book id in UserSession. Used as a
 * suspend lambda, an instance dispatches on the kind given to its constructor: kind 3 loads the
 * rank list of a GardaRixViewModel, kind 6 binds an email, and any other kind, including the
 * default -1, throws.
 */
package app.renranix

import com.dratedor.oversea.comic.model.PopularType
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.renranix.TypeBanner
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeGrid
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeHorizontal
import app.collect.CollectViewModel
import app.config.FontConfig as ConnectionWrapper
import app.galvora.GalvoRaRepository
import app.repository.VideoRepository
import session.UserSession
import app.taskcenter.TaskCenterViewModel
import gardarix.GardaRixViewModel
import kotlin.coroutines.Continuation
import e0.D_2
import e0.Z_2
import e0.h0_2
import newworks.NewWorksBanner
import newworks.NewWorksGrid
import newworks.NewWorksHorizontal

class RenraNixLoader : suspend () -> Any? {

    /** The request a view model hands to launchRequest/launchTask; -1 for the plain loader. */
    private var kind = -1
    private var target: Any? = null
    private var arg: Any? = null

    /**
     * Leaves kind at -1, so invoke throws; callers use the build methods directly, as
     * RenraNixViewModel does.
     */
    constructor()

    /** The request [kind] of [target] (kind 3: the VIP area's comics of a GardaRixViewModel). */
    constructor(target: Any, completion: Continuation<*>?, kind: Int) : this(target, null, completion, kind)

    /** The request [kind] of [target] with [arg] (kind 6: bind the email [arg] for a TaskCenterViewModel). */
    constructor(target: Any, arg: Any?, completion: Continuation<*>?, kind: Int) {
        this.target = target
        this.arg = arg
        this.kind = kind
    }

    override suspend fun invoke(): Any? = when (kind) {
        3 -> loadRank(target as GardaRixViewModel)
        6 -> loadFont((target as TaskCenterViewModel).taskCenterRepository, arg as String)
        else -> throw IllegalStateException("no request of kind $kind")
    }

    /**
     * Returns an empty list when the repository gives null; otherwise the banner comes first, even
     * when it holds no books, then one row per hot type.
     */
    suspend fun buildHotItems(
        repository: VideoRepository
    ): ArrayList<Any> {

        val list = ArrayList<Any>()

        val data =
            repository.getPopularByType(9)

        val typeList = ArrayList<PopularType>()

        if (data != null) {

            list.add(
                TypeBanner(data.banner)
            )

            typeList.addAll(data.hotList)

            for (index in typeList.indices) {

                val item = typeList[index]

                // Rows follow a repeating pattern of two grids then one horizontal row: five types
                // give grid, grid, horizontal, grid, grid.
                when (index % 3) {

                    0 -> {

                        list.add(
                            WaitTypeGrid(
                                item.id,
                                item.title,
                                item.styleType,
                                item.list ?: emptyList()
                            )
                        )
                    }

                    1 -> {

                        list.add(
                            WaitTypeGrid(
                                item.id,
                                item.title,
                                item.styleType,
                                item.list ?: emptyList()
                            )
                        )
                    }

                    2 -> {

                        list.add(
                            WaitTypeHorizontal(
                                item.id,
                                item.title,
                                item.list ?: emptyList()
                            )
                        )
                    }
                }
            }

            // Remember the ids of every book shown on this page.
            data.banner.forEach {

                it.bookId?.apply {

                    UserSession.bookIds.add(toInt())
                }
            }

            // Types whose list is null add no ids.
            data.hotList.forEach {

                it.list
                    ?.forEach {

                        it.bookId?.apply {

                            UserSession.bookIds.add(toInt())
                        }
                    }
            }
        }

        return list
    }

    /**
     * The banner is added only when non-empty, and the types come from hotList, or from
     * recommendList when hotList is empty.
     */
    suspend fun buildNewWorks(
        repository: VideoRepository
    ): ArrayList<Any> {

        val list = ArrayList<Any>()

        val data =
            repository.getNewWorks()

        if (data != null) {

            if (data.banner.isNotEmpty()) {

                list.add(
                    NewWorksBanner(data.banner)
                )
            }

            val typeList = ArrayList<PopularType>()

            typeList.addAll(
                if (data.hotList.isNotEmpty()) {

                    data.hotList

                } else {

                    data.recommendList
                }
            )

            // The index counts every type, even those skipped for an empty list, so indices 0, 3,
            // 6 give grids and the rest horizontal rows: types 0 to 4 give grid, horizontal,
            // horizontal, grid, horizontal.
            typeList.forEachIndexed { index, item ->

                val subList = item.list ?: emptyList()

                if (subList.isNotEmpty()) {

                    if (index == 0 || index % 3 == 0) {

                        list.add(
                            NewWorksGrid(
                                item.title,
                                subList
                            )
                        )

                    } else {

                        list.add(
                            NewWorksHorizontal(
                                item.title,
                                subList
                            )
                        )
                    }
                }
            }
        }

        return list
    }
    /**
     * Passes the id straight to the collect view model's repository and returns its result.
     */
    suspend fun collect(holder: CollectViewModel,id: String): Any? {

        return holder.repository.collect(id)
    }


    /**
     * Flattens every non-empty book list of the returned hot types into one list in order; null
     * data or a null hotList gives an empty list.
     */
    suspend fun loadRank(
        holder: GardaRixViewModel
    ): ArrayList<Recommend> {

        val list = ArrayList<Recommend>()

        val data =
            holder.repository.getPopularByType(11)

        data?.hotList?.forEach {

            val subList = it.list

            if (!subList.isNullOrEmpty()) {

                list.addAll(subList)
            }
        }

        return list
    }

    /**
     * Returns store.g(true), or on any throwable a Z_2 built from store.h().b() as an Int and that
     * throwable; either way the flag is true.
     */
    suspend fun loadState(
        store: D_2
    ): Pair<h0_2, Boolean> {

        return runCatching {

            store.g(true)

        }.getOrElse { throwable ->

            Z_2(
                store.h().b().toInt(),
                throwable
            )

        } to true
    }

    /**
     * A key that is not a decimal integer makes toInt throw NumberFormatException before the
     * repository is called.
     */
    suspend fun loadItem(
        repository: GalvoRaRepository,
        key: String
    ): Any? {

        return repository.loadRankList(key.toInt())
    }

    /**
     * Kind 6 reaches here with the task center repository and the email held in arg.
     */
    suspend fun loadFont(
        holder: ConnectionWrapper,
        key: String
    ): Any? {

        return holder.bindEmail(key)
    }
}
