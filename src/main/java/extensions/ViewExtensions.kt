/*
 * Kotlin extensions that wire views to behaviour without subclassing: click throttling, status bar
 * padding and icon colour, a fixed benefit list adapter, clickable text spans and activity
 * launches. The two web pages share the private openWebPage, which passes the link and title to
 * WebViewActivity as intent extras.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import statusbar.statusBarHeight

/** A click listener that ignores a click within 500 ms of the last one. */
fun View.onClick(block: (View) -> Unit) {
    // Each onClick call captures its own lastClickTime, so throttling is per view and restarts
    // when onClick is set again. The 500 ms counts from the last click that ran. For example, taps
    // at 0, 300 and 600 ms run the block at 0 and 600.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 500) {
            lastClickTime = now
            block(it)
        }
    }
}

/** Pads this view's top by the status bar's height, so its content clears the bar. */
fun View.paddingTopStatusBarHeight() {
    // The status bar height is added to the existing top padding, so calling this twice pads by
    // two bar heights.
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
}

/** Dark status bar icons when [dark] (the page is light), light ones otherwise. */
fun Activity.statusBar(dark: Boolean) {
    // isAppearanceLightStatusBars set to true gives dark icons, so dark maps straight onto it.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = dark
}

/** A vertical list of benefits (icon, title, description); [block] configures its adapter. */
fun RecyclerView.setup(block: BenefitListAdapter.() -> Unit): BenefitListAdapter {
    // A layout manager that is already set is kept, and only a missing one is replaced with a
    // vertical LinearLayoutManager.
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    // block runs on the adapter before it is attached to the list, which is the place to call
    // setList.
    val listAdapter = BenefitListAdapter().apply(block)
    adapter = listAdapter
    return listAdapter
}

class BenefitListAdapter : RecyclerView.Adapter<BenefitListAdapter.Holder>() {
    /**
     * The list starts empty. setList swaps in the whole list and redraws every row, with no
     * diffing.
     */
    private var items: List<VipBenefitDesc> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // requireViewById throws if item_vip_benefit lacks one of these ids, instead of returning
        // null.
        val icon: ImageView = view.requireViewById(R.id.iv_benefit)
        val title: TextView = view.requireViewById(R.id.tv_benefit_title)
        val desc: TextView = view.requireViewById(R.id.tv_benefit_desc)
    }

    fun setList(list: List<VipBenefitDesc>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_benefit, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // icon is used as a drawable resource id.
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        holder.desc.text = item.desc
    }
}

/**
 * Replaces the first [placeholder] in this text with [text] (the placeholder itself when null),
 * as a span that runs [clickListener] when tapped; chains on the result.
 */
fun CharSequence.replacePlaceholder(
    placeholder: String,
    text: String? = null,
    clickListener: (View) -> Unit,
): SpannableStringBuilder {
    // An existing SpannableStringBuilder is edited in place and returned, which lets calls chain
    // over the same text. Any other CharSequence is copied first.
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    val start = builder.indexOf(placeholder)
    // Text without the placeholder comes back as it is, and no span is added.
    if (start < 0) return builder
    val shown = text ?: placeholder
    // The span covers the replacement's length, not the placeholder's. For example, in "Read
    // {terms}", replacing "{terms}" (7 characters, starting at 5) with "Terms" puts the span from
    // 5 to 10.
    builder.replace(start, start + placeholder.length, shown)
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = clickListener(widget)
    }, start, start + shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/** Opens the user agreement page under [title]. */
fun Context.openUserAgreement(title: String?) =
    openWebPage("https://api.reader.example/UserAgreement.html", title)

/** Opens the privacy policy page under [title]. */
fun Context.openPrivacyPolicy(title: String?) =
    openWebPage("https://api.reader.example/PrivacyPolicy.html", title)

/** Opens the feedback screen. */
fun Context.openFeedback(title: String?) {
    startActivity(Intent(this, FeedbackActivity::class.java))
}

private fun Context.openWebPage(link: String, title: String?) {
    // The extras go under the keys "link" and "title", and a null title is still put.
    startActivity(Intent(this, WebViewActivity::class.java).putExtra("link", link).putExtra("title", title))
}
