// Stand-in for com.zhpan.bannerview.BannerViewPager of BannerViewPager
// (com.github.zhpanvip:bannerviewpager, which no registry serves): a ViewPager2 that pages a
// BaseBannerAdapter's data, turns to the next page every few seconds while shown and resumed,
// and draws a row of indicator sliders over its bottom edge.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * The interval is fixed at three seconds here, while the library lets setInterval change it.
     */
    private static final long INTERVAL_MS = 3000;
    private static final int STYLE_DASH = 2;
    private static final int SLIDE_SMOOTH = 2;

    private final ViewPager2 viewPager;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable loopTask = this::showNextPage;
    private BaseBannerAdapter<T> adapter;
    private int normalSliderWidth;
    private int checkedSliderWidth;
    private int sliderGap;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    private boolean indicatorShown = true;
    private int indicatorHeight;
    private int indicatorStyle;
    private int slideMode;
    private float scrollOffset;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalSliderWidth = checkedSliderWidth = sliderGap = marginBottom = Math.round(8 * density);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollOffset = position == viewPager.getCurrentItem() ? positionOffset : positionOffset - 1;
                if (slideMode == SLIDE_SMOOTH) invalidate();
            }
        });
    }

    /** Pauses the turning of pages while the lifecycle is paused, and ends it when destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** The pages' data. */
    public List<T> getData() {
        return adapter.getData();
    }

    /** A tap on a page, with the page's position. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        adapter.pageClickListener = listener;
        return this;
    }

    /** View.GONE (or INVISIBLE) hides the indicator, View.VISIBLE shows it. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorShown = visibility == VISIBLE;
        invalidate();
        return this;
    }

    /** The gap between two pages while they scroll, in pixels. */
    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** Widths of the indicator's sliders: the unselected pages' and the current page's. */
    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        normalSliderWidth = normalWidth;
        checkedSliderWidth = checkedWidth;
        invalidate();
        return this;
    }

    /** Turns to page {@code item}, scrolling there when {@code smoothScroll}. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /** One width for all sliders. */
    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        return setIndicatorSliderWidth(width, width);
    }

    /** The sliders' height; unset, it is the narrower width. */
    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
        return this;
    }

    /** 2 (dash) draws square-cornered sliders; other styles round ones. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
        return this;
    }

    /** 2 (smooth) moves the current page's slider along with the scroll; others jump on selection. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        slideMode = mode;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        invalidate();
        return this;
    }

    /** The indicator is centred between the left and right margins, bottom above the bottom edge. */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        // The top margin is ignored here, while the library sets all four as the indicator view's
        // margins.
        marginLeft = left;
        marginRight = right;
        marginBottom = bottom;
        invalidate();
        return this;
    }

    /** Shows data through the adapter set before, from the first page, and starts turning pages. */
    public void create(List<T> data) {
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        startLoop();
    }

    /** Replaces the pages' data, back on the first page. */
    public void refreshData(List<T> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        // Only lifecycle events and window attachment start and stop the turning here, while the
        // library also pauses it while a finger is down on the banner.
        if (adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(loopTask, INTERVAL_MS);
        }
    }

    private void stopLoop() {
        removeCallbacks(loopTask);
    }

    /** One turn: the next page, or back to the first after the last. */
    private void showNextPage() {
        int count = adapter.getItemCount();
        if (count > 1) {
            // After the last page this jumps back to page 0 without scrolling, while the library's
            // looping adapter scrolls on to the first page's data as if the row went round.
            int next = (viewPager.getCurrentItem() + 1) % count;
            viewPager.setCurrentItem(next, next != 0);
        }
        startLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2 || !indicatorShown) return;
        int current = viewPager.getCurrentItem();
        // Sliders are as tall as the narrower width, so equal widths give round dots.
        float height = indicatorHeight > 0 ? indicatorHeight : Math.min(normalSliderWidth, checkedSliderWidth);
        float radius = indicatorStyle == STYLE_DASH ? 0 : height / 2;
        float total = normalSliderWidth * (count - 1) + checkedSliderWidth + sliderGap * (count - 1);
        float start = marginLeft + (getWidth() - marginLeft - marginRight - total) / 2;
        float left = start;
        float bottom = getHeight() - marginBottom;
        boolean smooth = slideMode == SLIDE_SMOOTH;
        for (int i = 0; i < count; i++) {
            int width = i == current && !smooth ? checkedSliderWidth : normalSliderWidth;
            // The colours are fixed here, white and half-transparent white, while the library
            // takes them from setIndicatorSliderColor.
            indicatorPaint.setColor(i == current && !smooth ? Color.WHITE : 0x80FFFFFF);
            canvas.drawRoundRect(left, bottom - height, left + width, bottom, radius, radius, indicatorPaint);
            left += width + sliderGap;
        }
        if (smooth) {
            // The current slider sits between its page's place and the next one's, by the scroll's offset.
            float at = start + (current + scrollOffset) * (normalSliderWidth + sliderGap);
            indicatorPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(at, bottom - height, at + checkedSliderWidth, bottom, radius, radius, indicatorPaint);
        }
    }
}
