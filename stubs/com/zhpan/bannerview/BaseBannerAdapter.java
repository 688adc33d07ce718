// Stand-in for com.zhpan.bannerview.BaseBannerAdapter of BannerViewPager
// (com.github.zhpanvip:bannerviewpager, which no registry serves): the pages of a BannerViewPager,
// one page per data item, inflated from the subclass's layout and bound by it.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseBannerAdapter.BaseViewHolder<T>> {
    private final List<T> data = new ArrayList<>();
    /** Set by BannerViewPager.setOnPageClickListener. */
    BannerViewPager.OnPageClickListener pageClickListener;

    public List<T> getData() {
        return data;
    }

    void setData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T item, int position, int pageSize);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // a page fills the pager, whatever its layout asks
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
        holder.itemView.setOnClickListener(page -> {
            if (pageClickListener != null) pageClickListener.onPageClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // This is always the data's size here, while the library's adapter reports a very large
        // count when looping over two or more items, so swiping wraps both ways.
        return data.size();
    }

    /** A page's views, found by id. */
    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
