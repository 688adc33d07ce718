// Stand-in for com.scwang.smart.refresh.header.ClassicsHeader (io.github.scwang90:refresh-header-classic,
// not served here): a header for the served SmartRefreshLayout kernel that shows the refresh state as one
// line of text.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ClassicsHeader extends SimpleComponent implements RefreshHeader {

    public static final String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static final String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static final String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static final String REFRESH_HEADER_FINISH = "Refresh completed";
    public static final String REFRESH_HEADER_FAILED = "Refresh failed";

    /** How long the finish text stays before the header closes, in ms. */
    protected int mFinishDuration = 500;
    protected final TextView mTitleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * No styled attributes are read from attrs here, and no arrow, progress image or last-update
     * time is shown, unlike the library's header, which builds all three and reads its texts,
     * colors and finish duration from attrs.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight(SmartUtil.dp2px(60));
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        mTitleText.setTextSize(15);
        mTitleText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        return mFinishDuration;
    }
}
