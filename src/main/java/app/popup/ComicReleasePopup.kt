/*
 * Shows a popup that lists comics in a grid, filled from a list handed in through setComics. The
 * list must be set before the content view is built. onContentReady only configures the grid when
 * the list is non-empty, and onShow then assigns the list as the grid's models. Dismissing the
 * popup posts event 1090 on the default EventBus.
 */
package app.popup

import android.content.Context
import app.ui.binding.IncludeTopBarBinding
import base.ui.BaseEvent
import popupbase.BaseAdPopup
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import org.greenrobot.eventbus.EventBus
import params.EventParams
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class ComicReleasePopup(context: Context) : BaseAdPopup(context) {
    private val comics = mutableListOf<Any>()
    private lateinit var binding: IncludeTopBarBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comic_release
    }

    override fun onContentReady() {
        binding = IncludeTopBarBinding.bind(popupImplView)
        if (comics.isNotEmpty()) {
            // The grid gets one column per comic, so three comics lay out as a single row of
            // three.
            binding.rvReleaseVerCon.grid(comics.size)
            binding.rvReleaseVerCon.setup(VersionListBinder(this, 0))
        }
        binding.tvToSee.setOnClickListener(RelieveClickListener(this, 0))
        binding.ivClose.setOnClickListener(RelieveClickListener(this, 1))
    }

    override fun onShow() {
        AdvertiseEventManager.pageShow(context, EventParams.build(context, "getContext(...)", "relievePageShow", "showSuccess"))
        if (comics.isNotEmpty()) {
            binding.rvReleaseVerCon.models = comics
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().post(BaseEvent(1090, ""))
    }

    fun setComics(comics: MutableList<Any>) {
        // An empty list is ignored, and the comics stored before stay in place.
        if (comics.isNotEmpty()) {
            this.comics.clear()
            this.comics.addAll(comics)
        }
    }
}
