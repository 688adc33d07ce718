/*
 * Builds the drawer page inside the fragment's view binding. It fits the container to the status
 * bar and wires the VIP banner and two login listeners. It then fills a recycler with button
 * models and observes user LiveData. The lazily made login popup is shared with
 * LoginClickListener, which shows it on signed-out clicks. initViews reads binding with !!, so it
 * must run only after the binding is set.
 */
package mine.drawer

import app.ui.actions.DebouncedClickListener
import app.update.BaseFragment
import app.renranix.RenraNixSetup
import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.PageBinding
import app.callback.ActionHandler
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.MineButton
import app.popup.LoginPopup as LoadingDialog
import display.DisplayUtils
import app.ui.support.LiveDataObserver
import recycler.RecyclerViewUtils
import session.UserSession
import app.comic.AppDataStores

class MineDrawerFragment : BaseFragment<PageBinding>() {

    /**
     * Created on first access, normally a login click; requireContext means that access must
     * happen while the fragment is attached.
     */
    val openLogin: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PageBinding {
        return PageBinding.inflate(inflater, container)
    }

    override fun initViews() {
        // binding!! throws if the binding is null, and every view lookup below relies on it.
        val v = binding!!.drawerCl
        DisplayUtils.fitStatusBar(v)


        val bannerVipClickableRoot = binding!!.includedLayout.bannerVipClickableRoot
        bannerVipClickableRoot.setOnClickListener(DebouncedClickListener(this, 3))

        // The cover image and second button both open login for a missing or tourist user.
        binding!!.coverImage.setOnClickListener(LoginClickListener(this, 0))
        binding!!.secondButton.setOnClickListener(LoginClickListener(this, 1))


        // The order of the adds sets the order of the models: history, optional task, download,
        // follow, coupon, then setting.
        val items = mutableListOf<MineButton>()
        items.add(
            MineButton(
                AppDataStores.getAppString(R.string.drawer_button_mine_history),
                R.mipmap.ic_comic_button_history
            )
        )
        // A null config or any switch value other than 1 leaves out the task entry, giving five
        // items instead of six.
        if (UserSession.config?.taskCenterSwitch == 1) {
            items.add(
                MineButton(
                    AppDataStores.getAppString(R.string.drawer_button_mine_task),
                    R.mipmap.ic_comic_button_task
                )
            )
        }
        items.add(
            MineButton(
                AppDataStores.getAppString(R.string.drawer_button_mine_download),
                R.mipmap.ic_comic_button_download
            )
        )
        items.add(
            MineButton(
                AppDataStores.getAppString(R.string.drawer_button_mine_follow),
                R.mipmap.ic_comic_button_follow
            )
        )
        // This is the only entry created with isSwitch set (its badge shows).
        items.add(
            MineButton(
                AppDataStores.getAppString(R.string.drawer_button_mine_coupon),
                R.mipmap.ic_comic_button_coupons,
                isSwitch = true
            )
        )
        // Setting is the only entry created with isLast set, and it is added last.
        items.add(
            MineButton(
                AppDataStores.getAppString(R.string.drawer_button_mine_setting),
                R.mipmap.ic_comic_button_setting,
                isLast = true
            )
        )
        // The object returned by setup takes the built list as its models.
        RecyclerViewUtils.setup(binding!!.drawerRvButtonGroup, RenraNixSetup(4)).models = items

        // Icon resource ids handed to the user state observer
        val ids = listOf(
            2131755033, 2131755034,
            2131755035, 2131755036, 2131755037
        )
        // The observer is bound to the fragment's view as lifecycle owner and gets the five ids in
        // the order listed.
        UserSession.userLiveData.observe(viewLifecycleOwner, LiveDataObserver(ActionHandler(1, this, ids)))
    }
}
