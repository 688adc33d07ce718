// Stand-in for com.scwang.smart.refresh.footer.ClassicsFooter (io.github.scwang90:refresh-footer-classic,
// not served here): a footer for the served SmartRefreshLayout kernel that shows the load-more state as
// one line of text.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    public static final String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static final String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static final String REFRESH_FOOTER_LOADING = "Loading...";
    public static final String REFRESH_FOOTER_FINISH = "Load complete";
    public static final String REFRESH_FOOTER_FAILED = "Load failed";
    public static final String REFRESH_FOOTER_NOTHING = "No more data";

    /** How long the finish text stays before the footer closes, in ms. */
    protected int mFinishDuration = 500;
    /** Once set, the footer keeps showing "no more data" whatever the state. */
    protected boolean mNoMoreData = false;
    protected final TextView mTitleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed on, but no styled attributes are read here, unlike the library's
     * footer, which takes its texts, colors, text size and finish duration from them; nor are the
     * arrow and progress images it shows beside the text added here.
     */
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight(SmartUtil.dp2px(60));
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        mTitleText.setTextSize(15);
        mTitleText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case LoadReleased:
            case Loading:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mNoMoreData) {
            return 0;
        }
        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        return mFinishDuration;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        }
        return true;
    }
}
