/*
 * Hosts a vertical comic reader that keeps chapter pages in one shared adapter, shown by two
 * full-size child layouts. Chapters are cached in the chapters map. loadChapter reports an
 * uncached chapter through onPrevLoadChapter, reuses pages already stored in pendingChapters, or
 * asks onLoadChapter on an IO coroutine and posts the result back to the view. insertPages then
 * replaces the whole list, or adds pages at the head or tail when the chapter is next to one
 * already shown. Lifecycle start and stop set started, which head and tail insertion require.
 */
package com.evrimex.reader.comic.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ComicAdapter
import androidx.core.view.GestureDetectorCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadManager
import comic.binding.ComicItemBase
import settings.ComicConfig
import app.comic.pager.ComicPagerLayout
import app.comic.pager.ComicPagerLayout2
import app.reader.ReadGestureListener
import scroll.PageState
import app.comic.model.ComicChapter
import app.comic.model.ComicImage
import app.comic.model.ComicPage
import app.comic.pager.ComicPageCallbacks
import app.comic.pager.ComicViewCallbacks
import app.animation.SpringBackLayout

class ComicView(
    context: Context, attrs: AttributeSet?
) : SpringBackLayout(context, attrs), DefaultLifecycleObserver {

    var started = false

    private var lifecycle: Lifecycle? = null

    init {
        // Walks the ContextWrapper chain through baseContext until a LifecycleOwner is found. If
        // none is found, no lifecycle is observed and lifecycleScope stays null, so loadChapter
        // never launches a load.
        setLifecycle((this@ComicView.context as? ContextWrapper)?.let {
            var ctx: Context = it
            while (ctx is ContextWrapper) {
                if (ctx is LifecycleOwner) return@let ctx.lifecycle
                ctx = ctx.baseContext
            }
            null
        })
    }

    private fun setLifecycle(l: Lifecycle?) {
        // Removing this observer from the previous lifecycle first keeps the view from being
        // registered with two owners.
        lifecycle?.removeObserver(this)
        lifecycle = l
        l?.addObserver(this)
    }

    val config = ComicConfig()

    // 核心组件（懒加载）
    val adapter: ComicAdapter by lazy { ComicAdapter(this) }
    private val pager: ComicPagerLayout2 by lazy { ComicPagerLayout2(context, config, adapter) }
    private val recycler: ComicPagerLayout by lazy { ComicPagerLayout(context, config, adapter) }

    var touchConsumed = false
    var onTouchEvent: ((MotionEvent?) -> Boolean)? = null

    /**
     * The external onTouchEvent handler runs first. When it declines and the adapter has no items,
     * the local gesture detector gets the event. The result is stored in touchConsumed, which
     * onInterceptTouchEvent reads. Normal dispatch always runs and is combined with that result by
     * OR.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean =
        run {
            onTouchEvent?.invoke(event)
                ?: false
        }.also { touchConsumed = it }.let {
            if (!it && adapter.items.size == 0) {
                event?.let(gestureDetector::onTouchEvent) ?: false
            } else it
        }.also { touchConsumed = it }.let { super.dispatchTouchEvent(event) || it }

    init {
        // 注册回调并添加子视图
        onStay = ComicViewCallbacks(this, 0)
        onSpringBack = ComicPageCallbacks(this, 0)
        config.onPageChange = ComicPageCallbacks(this, 1)
        config.onPageSelected = ComicPageCallbacks(this, 1)
        // Taps go through scrollOnTouch, which offers them to onClick before turning pages.
        config.onSingleTap = { scrollOnTouch(this, config, it) }
        config.onVisibleChange = ComicPageCallbacks(this, 2)
        setupViews()
    }

    private fun setupViews() {
        // Both children fill the view, and the one added second is drawn above the first.
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * 本地手势监听器
     */
    private val gestureDetector = GestureDetectorCompat(context, ReadGestureListener(this, 5))

    override fun onSizeChanged(
        w: Int, h: Int, oldW: Int, oldH: Int
    ) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Only the width is passed on to config.
        config.width = w
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return (event?.let(gestureDetector::onTouchEvent) ?: false).let { super.onTouchEvent(event) || it }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Once the external handler or the detector has consumed a touch, child views stop
        // receiving the rest of the gesture.
        return super.onInterceptTouchEvent(ev) || touchConsumed
    }

    internal var currentItem: Int
        get() = recycler.currentItem
        set(value) {
            // Setting the item rebinds every row and scrolls the position to the top edge. Visible
            // models are synced only after the next layout, because the new rows only exist then.
            adapter.notifyDataSetChanged()
            recycler.apply {
                layoutManager.scrollToPositionWithOffset(value, 0)
                updateCurrentModel(value)
                root.doOnNextLayout { syncVisibleModels() }
            }
        }
    val layoutManager: LinearLayoutManager
        get() = recycler.layoutManager

    /** 章节缓存：key=position */
    val chapters = mutableMapOf<Int, ComicChapter>()

    /** 已加载的章节页面：key=position */
    private val pendingChapters = mutableMapOf<Int, List<ComicItemBase>>()

    /** 当前章节位置 */
    internal var currentIndex: Int = -1

    /** lifecycle 对应的 coroutine scope */
    private val lifecycleScope get() = lifecycle?.coroutineScope

    /**
     * firstModel and lastModel return null when the list is empty or the end item is not a
     * ComicItemBase. In that case the adjacency checks in insertPages fail and the pages are
     * dropped.
     */
    private val firstModel get() = adapter.items.firstOrNull() as? ComicItemBase

    private val lastModel get() = adapter.items.lastOrNull() as? ComicItemBase

    /**
     * Returns null when the chapter is not cached or the index is out of range.
     */
    fun getPageAt(chapterPos: Int, index: Int): ComicImage? = chapters[chapterPos]?.content?.getOrNull(index)

    /**
     * 请求加载指定位置的章节。
     * @return true 表示命中缓存（已发起加载），false 表示未缓存
     */
    fun requestLoad(position: Int, imageIndex: Int): Boolean = chapters[position]?.let {
        // Only cached chapters are loaded, so the return value tells callers whether the chapter
        // must be fetched first.
        loadChapter(this, position, imageIndex)
        true
    } ?: false

    /**
     * 用 [images] 替换全部页面并跳转到 [position]。
     */
    fun setPages(position: Int, images: List<ComicItemBase>) {
        // The page cache is cleared together with the item list, so no cached entry outlives its
        // item.
        adapter.items.apply {
            clear()
            adapter.pageCache.clear()
            addAll(images)
        }
        adapter.notifyDataSetChanged()
        currentItem = position
    }

    /**
     * 记录当前章节并预加载相邻章节。
     */
    fun onPageSelected(i: Int, isPrevious: Boolean) {
        currentIndex = i
        // Neighbours are requested only within 0 until chapterCount. With chapterCount 3 and i 2,
        // only chapter 1 is requested.
        if (i > 0) loadChapter(this, i - 1, animate = isPrevious)
        if (i < config.chapterCount - 1) loadChapter(this, i + 1, animate = isPrevious)
    }

    /** 停留回调：通知章节变化 */
    private fun onStay(position: Int) {
        onChapterChanged?.invoke(position)
    }

    /** 回弹回调：顶部通知 [onTop]，底部通知 [onBottom] */
    private fun onSpringBack(isTop: Boolean) {
        if (isTop) onTop?.invoke() else onBottom?.invoke()
    }

    /**
     * 翻页开始：预加载当前章节的相邻章节。
     * @param isPrevious true=向上翻页，false=向下翻页
     */
    private fun onPageFlipStart(isPrevious: Boolean) = onPageSelected(currentIndex, isPrevious)

    /** 翻页结束回调 */
    private fun onPageFlipEnd(position: List<Any>) {
        onFlipEnd?.invoke(position)
    }

    /** 页面变化回调 */
    private fun onView(position: ComicPage) {
        onPageChanged?.invoke(position)
    }

    /** 点击回调：参数为相对本 View 的坐标，返回 true 表示已处理 */
    var onClick: ((Float, Float) -> Boolean)? = null

    var onTop: (() -> Any)? = null

    var onBottom: (() -> Any)? = null

    var onImageLoad: ((ComicScaleImageView, ComicImage) -> Unit)? = null

    var onFlipEnd: ((List<Any>) -> Unit)? = null

    /** 章节未缓存时回调：(position, animate) */
    var onPrevLoadChapter: ((Int, Boolean) -> Unit)? = null

    /** 加载章节页面：加载完成后调用传入的回调 */
    var onLoadChapter: ((ComicChapter, (List<ComicItemBase>) -> Unit) -> Unit)? = null

    /** 章节切换通知 */
    var onChapterChanged: ((Int) -> Unit)? = null

    var onPageChanged: ((ComicPage) -> Unit)? = null

    var loadManager: LoadManager?
        get() = null
        set(value) {
        }

    val visibleModels get() = recycler.visibleModels

    /** 当前可见模型 */
    val visibleModel get() = recycler.visibleModel

    // 生命周期

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        // The rebind is posted, so it runs on the view's thread after the start callback has
        // returned.
        post { adapter.notifyDataSetChanged() }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // While started is false, insertPages drops head and tail insertions, though full
        // replacement still happens.
        started = false
    }

    companion object {

        const val INITIAL_INDEX = 0

        /**
         * 把章节页面放入列表。
         * @param pages  章节页面
         * @param frame  目标视图
         * @param cursor 跳转页码；<0 时按相邻关系插入到头部或尾部
         * @param comicChapter 页面所属章节
         */
        @JvmStatic
        fun insertPages(
            pages: List<ComicItemBase>,
            frame: ComicView,
            cursor: Int,
            comicChapter: ComicChapter
        ) {

            // from is the chapter position that the adjacency checks below compare against.
            val from = comicChapter.position
            if (pages.isEmpty()) {
                return
            }

            // 回弹动画进行中时不更新列表
            if (frame.targetMap.keys.any { it.translationX != 0f || it.translationY != 0f }) {
                return
            }

            // 有明确页码 → 直接替换并跳转
            if (cursor >= 0) {
                // The cursor is clamped to the last page. For example, cursor 40 with 30 pages
                // selects page 29.
                frame.setPages(minOf(cursor, pages.size - 1), pages)
                return
            }
            // 列表为空 → 直接替换
            if (frame.adapter.items.isEmpty()) {
                frame.setPages(INITIAL_INDEX, pages)
                return
            }
            if (frame.adapter.items.size == 1) {
                frame.adapter.items.firstOrNull()
            }
            // A chapter one position before the first item's chapter goes to the head. A chapter
            // one position after the last item's chapter goes to the tail. Any other chapter is
            // dropped without changing the list.
            if (frame.firstModel?.pageSnapshot?.chapterPosition == from + 1) {
                // 前一章：插入到头部
                if (frame.started) frame.adapter.addFirst(pages)
            } else if (frame.lastModel?.pageSnapshot?.chapterPosition == from - 1 && frame.started) {
                // 后一章：追加到尾部
                frame.adapter.addAll(pages)
            }
        }

        /**
         * 点击处理：先交给 [onClick]，未处理时按点击位置翻页并上下滚动。
         */
        @JvmStatic
        fun scrollOnTouch(
            frame: ComicView,
            config: ComicConfig,
            event: MotionEvent?
        ) {
            if (event == null) return
            val location = IntArray(2)
            frame.getLocationOnScreen(location)
            // Raw screen coordinates are turned into view-relative ones by subtracting the view's
            // position on screen.
            val x = event.rawX - location[0].toFloat()
            val y = event.rawY - location[1].toFloat()
            if (frame.onClick?.invoke(x, y) == true) {
                return
            }
            frame.pager.turnPageByTouch(x)
            val recycler = frame.recycler
            // A tap below the top third scrolls by two thirds of the list height, and a tap in the
            // top third scrolls back by the same amount. With height 900, a tap at y 500 posts an
            // offset of 600, while a tap at y 200 posts -600.
            val h5 = recycler.height.toFloat() / 3f * 2f
            val offset = h5.toInt()
            val height = recycler.height.toFloat()
            recycler.root.postDelayed(
                PageState(if (y > height / 3f) offset else -offset, 5, recycler), 2
            )
        }

        /**
         * 缓存章节并丢弃其旧页面，然后重新加载；章节总数为 0 时忽略。
         */
        @JvmStatic
        fun onChapterLoaded(frame: ComicView, chapter: ComicChapter) {

            // Dropping the stored pages makes loadChapter fetch them again through onLoadChapter
            // instead of reusing the old list.
            val Cursor = chapter.position
            if (frame.config.chapterCount > 0) {
                frame.chapters[Cursor] = chapter
                frame.pendingChapters.remove(Cursor)
                loadChapter(frame, Cursor)
            }
        }

        @JvmStatic
        fun jumpToChapter(frame: ComicView, chapterPos: Int): Boolean {
            // Returns false when the chapter is not cached, and in that case nothing is loaded.
            return frame.requestLoad(chapterPos, INITIAL_INDEX)
        }

        /**
         * 请求加载指定位置的章节。
         *
         */
        @JvmStatic
        fun loadChapter(
            frame: ComicView,
            chapterPos: Int,
            pageIndex: Int = -1,
            animate: Boolean = false
        ) {
            // An uncached chapter is handed to onPrevLoadChapter with its position and animate
            // flag, and nothing else happens here.
            val chapter = frame.chapters[chapterPos] ?: run {
                frame.onPrevLoadChapter?.invoke(chapterPos, animate)
                return
            }
            frame.pendingChapters[chapterPos]?.let {
                // 页面已就绪 → post 到下一帧再更新 adapter
                frame.post { insertPages(it, frame, pageIndex, chapter) }
                return
            }
            // The callback stores and inserts pages inside post, because onLoadChapter is invoked
            // from an IO coroutine.
            val callback: (List<ComicItemBase>) -> Unit = { pages ->
                frame.post {
                    frame.pendingChapters[chapter.position] = pages
                    insertPages(pages, frame, pageIndex, chapter)
                }
            }
            // Without a lifecycle or an onLoadChapter handler, no load starts and the callback is
            // never called.
            frame.lifecycleScope?.launch(Dispatchers.IO) {
                frame.onLoadChapter?.invoke(chapter, callback)
            }
        }


    }
}
