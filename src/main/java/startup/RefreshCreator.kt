/*
 * Implements both SmartRefresh default-creator interfaces in one class, so a single instance can
 * act as the default factory for both the header and the footer.
 */
package startup

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/** The default header and footer of every SmartRefreshLayout: the classic pull and load texts. */
class RefreshCreator : DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    /**
     * Builds a new ClassicsHeader on each call, so every layout gets its own view; the footer
     * works the same way.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = ClassicsHeader(context)

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = ClassicsFooter(context)
}
