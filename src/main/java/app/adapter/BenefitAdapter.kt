/*
 * Inflates one holder per banner page from item_vip_benefit and fills it from that page's
 * VipBenefitDesc.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.youth.banner.adapter.BannerAdapter

/**
 * The pages of the VIP benefits banner: each benefit's picture, title and description.
 */
class BenefitAdapter(benefits: List<VipBenefitDesc>) : BannerAdapter<VipBenefitDesc, BenefitAdapter.Holder>(benefits) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the holder is created if the layout lacks the view, rather
         * than failing later at bind.
         */
        val icon: ImageView = view.requireViewById(R.id.iv_benefit)
        val title: TextView = view.requireViewById(R.id.tv_benefit_title)
        val desc: TextView = view.requireViewById(R.id.tv_benefit_desc)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_benefit, parent, false))

    override fun onBindView(holder: Holder, data: VipBenefitDesc, position: Int, size: Int) {
        // icon is a drawable resource id, set directly without any image loading.
        holder.icon.setImageResource(data.icon)
        holder.title.text = data.title
        holder.desc.text = data.desc
    }
}
