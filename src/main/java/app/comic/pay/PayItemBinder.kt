/*
 * Binds several kinds of list row for pay-related screens and builds the text spans they use, all
 * in one Function1 whose behavior is fixed by the integer it is built with. Each binding branch
 * takes a BRV BindingViewHolder and casts its _data to the model for that row. It then reuses or
 * creates the view binding by calling that binding class's static bind(View) method through
 * reflection, and fills text, visibility, shape backgrounds and Coil image loads. Styling branches
 * ignore their argument and return new span objects; the gold package binder feeds these to
 * replaceSpan through new PayItemBinder(14) and PayItemBinder(15) instances. A few other branches
 * only read or build a value from the argument.
 */
package app.comic.pay

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as i_2
import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.popup.IssueTagUi
import app.comic.AppDataStores as ResourceUtils
import span.ColorSpan as TextColorSpan
import app.toast.toast_fail
import app.util.dp
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.ItemCashierDeskBinding
import com.dratedor.oversea.comic.databinding.ItemGoldPayPackageBinding
import com.dratedor.oversea.comic.databinding.ItemPaySuccessRecommendBinding
import com.dratedor.oversea.comic.databinding.ItemReadIssueTagBinding
import app.ui.binding.ItemRecommendBinding
import com.dratedor.oversea.comic.databinding.ItemReleaseVerConComicRecommendBinding
import com.dratedor.oversea.comic.databinding.ItemSwitchLanguageBinding
import com.dratedor.oversea.comic.databinding.ItemTaskSignChildBinding
import com.dratedor.oversea.comic.databinding.ItemVipPackageBinding
import com.dratedor.oversea.comic.databinding.ItemVipUserCommentBinding
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.model.VipBuyerComment
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan

/**
 * Item binders and span factories, selected by [kind].
 */
class PayItemBinder(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind: some branches bind a BindingViewHolder's item to its view and return Unit,
     * others return a span or list of spans used as a styling factory, and 9, 20 and 21 return a
     * value derived from p1. A kind above 23 falls through to the bold, large, colored span list;
     * a p1 of the wrong type throws ClassCastException from the cast.
     */
    override fun invoke(p1: Any?): Any? {
        // kind is fixed when the instance is built, so an instance always takes the same branch;
        // negative kinds such as -1 also reach the else list, not just kinds above 23.
        return when (kind) {
            // Traced cases: "abc" gives "    abc" (four spaces, then the text), "" or "  " gives
            // exactly four spaces, and an all-space string of length 4 or more is returned as it
            // is.
            0 -> buildString {
                p1 as String
                if (p1.isBlank())
                    if (p1.length < 4)
                        append("    ")
                    else append(p1)
                else append("    ").append(p1)
            }

            // Language picker row; the cast of _data fails with ClassCastException if the row
            // holds anything other than SwitchLanguage.
            1 -> {
                val holder = p1 as BindingViewHolder
                val language = holder._data as SwitchLanguage
                // the binding is created once per holder and cached on it
                val binding = (holder.viewBinding ?: (ItemSwitchLanguageBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemSwitchLanguageBinding)
                    .also { holder.viewBinding = it }) as ItemSwitchLanguageBinding

                // Only the row flagged isLast hides its divider; every other row shows one.
                binding.divider.visibility = if (language.isLast) View.GONE else View.VISIBLE

                binding.labelText.text = language.language

                // The check icon is shown only for the row whose checked flag is true, so the
                // adapter's data decides which single row looks selected.
                binding.iconImage.visibility = if (language.checked) View.VISIBLE else View.GONE
                Unit
            }

            2 -> TextColorSpan("#32CE90")

            // Check-in day cell: isSign == 0 gets the hold-gold icon and a white background, and
            // any other value gets the gold icon and #F5F7F7.
            3 -> {
                val holder = p1 as BindingViewHolder
                val info = holder._data as CheckInList.CheckInInfo
                val binding = (holder.viewBinding ?: (ItemTaskSignChildBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemTaskSignChildBinding)
                    .also { holder.viewBinding = it }) as ItemTaskSignChildBinding

                val labelText = binding.labelText
                binding.iconImage.setImageResource(
                    if (info.isSign == 0) R.drawable.ic_days_hold_gold else R.drawable.ic_days_gold
                )
                labelText.text = info.gold.toString()
                // Text color tests isSign == 1 rather than 0, so a value such as 2 gets the signed
                // icon and background but the darker #666666 text.
                labelText.setTextColor(if (info.isSign == 1) Color.parseColor("#999999") else Color.parseColor(
                    "#666666"
                ))
                val shapeDrawableBuilder = binding.contentLayout.shapeDrawableBuilder
                shapeDrawableBuilder.setSolidColor(
                    if (info.isSign == 0) Color.parseColor("#FFFFFF") else Color.parseColor(
                        "#F5F7F7"
                    )
                )
                // The solid color set on the builder reaches the view only through this call, so
                // it must come after every setter.
                shapeDrawableBuilder.intoBackground()
                Unit
            }

            // Recommended comic card with a fixed image aspect ratio, thumbnail, title and
            // description.
            4 -> {
                val holder = p1 as BindingViewHolder
                val binding = (holder.viewBinding ?: (ItemRecommendBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemRecommendBinding)
                    .also { holder.viewBinding = it }) as ItemRecommendBinding

                val ivImage = binding.ivImage
                val comic = holder._data as Comic
                val layoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
                // ConstraintLayout reads this as width:height, so a 336 px wide image is laid out
                // 190 px tall.
                layoutParams.dimensionRatio = "168:95"
                // The params are assigned back so the view picks up the changed ratio.
                ivImage.layoutParams = layoutParams

                val imageLoader = Coil.imageLoader(ivImage.context)
                val request = ImageRequestBuilder(ivImage.context)
                request.data(comic.hThumb)
                request.target(ivImage)
                // Placeholder and error use the same resource, so loading and failed rows look
                // alike.
                request.placeholder(2131755129)
                request.error(2131755129)
                request.crossfade(true)
                // enqueue returns at once and Coil sets the drawable on ivImage later.
                imageLoader.enqueue(request.build())

                binding.firstText.text = comic.title
                binding.secondText.text = comic.describe
                Unit
            }

            5 -> TextColorSpan("#32CE90")

            6 -> TextColorSpan("#32CE90")

            // Buyer comment row; the commenter's name goes into infoText and the comment body into
            // nameText.
            7 -> {
                val holder = p1 as BindingViewHolder
                val comment = holder._data as VipBuyerComment
                val binding = (holder.viewBinding ?: (ItemVipUserCommentBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemVipUserCommentBinding)
                    .also { holder.viewBinding = it }) as ItemVipUserCommentBinding

                binding.infoText.text = comment.name
                binding.nameText.text = comment.content

                val ivCommentAvatar = binding.ivCommentAvatar
                val imageLoader = Coil.imageLoader(ivCommentAvatar.context)
                val request = ImageRequestBuilder(ivCommentAvatar.context)
                request.data(comment.avatar)
                request.target(ivCommentAvatar)
                imageLoader.enqueue(request.build())
                Unit
            }

            // VIP package card; unlike kind 16 it hides each subtitle button whose text is null or
            // empty.
            8 -> {
                val holder = p1 as BindingViewHolder
                val detail = holder._data as ProductDetail
                val binding = (holder.viewBinding ?: (ItemVipPackageBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemVipPackageBinding)
                    .also { holder.viewBinding = it }) as ItemVipPackageBinding

                val layout = binding.shapeLayout
                with(binding) {
                    with(detail) {
                        footerText.text = "${title}"
                        if (sub_title_a.isNullOrEmpty()) primaryButton.visibility =
                            View.GONE
                        else {
                            primaryButton.visibility = View.VISIBLE
                            primaryButton.text = "${sub_title_a}"
                        }
                        if (sub_title_b.isNullOrEmpty()) secondaryButton.visibility =
                            View.GONE
                        else {
                            secondaryButton.visibility = View.VISIBLE
                            secondaryButton.text = "${sub_title_b}"
                        }

                        val subTitleC = sub_title_c
                        titleText.text = if (subTitleC != null) {
                            // The strikethrough covers the whole of sub_title_c, from index 0 to
                            // its length; a null sub_title_c clears the text to "".
                            subTitleC.setSpan(StrikethroughSpan(), 0, subTitleC.length) ?: ""
                        } else ""

                        subtitleText.text = "${symbol} ${price}"

                        val coupon = coupon
                        if (coupon != null) {
                            imageView.visibility = View.VISIBLE
                            // Only coupon type "2" gets the present card tag; "1" and any other
                            // value get the same icon.
                            imageView.setImageResource(
                                when (coupon.type) {
                                    "1" -> R.drawable.ic_easypiaso_icon
                                    "2" -> R.drawable.ic_present_card_tag
                                    else -> R.drawable.ic_easypiaso_icon
                                }
                            )
                        } else {
                            imageView.visibility = View.GONE
                        }

                        // Checked cards get a 2 dp #fc624e stroke on white, and unchecked ones get
                        // no stroke on #f5f5f5. Each branch sets both stroke width and fill, so a
                        // reused holder keeps nothing from its previous row.
                        if (checked) layout.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#fc624e"))
                            .setStrokeWidth(2f.dp.toInt()).setSolidColor(Color.parseColor("#ffffff"))
                            .intoBackground()
                        else layout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#f5f5f5"))
                            .setStrokeWidth(0).intoBackground()
                    }
                }
                Unit
            }

            // Returns the remote config settings built from the builder passed in, not Unit.
            9 -> (p1 as i_2).build()

            // Login failure handler: logs the message at error level, shows it in a failure toast
            // and returns Unit.
            10 -> {
                val error = p1 as String
                Log.e("Evrimex_Comic", "facebook onLoginFail: error = $error")
                error.toast_fail()
                Unit
            }

            // Cashier desk row: the icon is loaded by Coil, and the checkbox is set straight from
            // item.isChecked on every bind.
            11 -> {
                val holder = p1 as BindingViewHolder
                val item = holder._data as CashierDeskItem
                val binding = (holder.viewBinding ?: (ItemCashierDeskBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemCashierDeskBinding)
                    .also { holder.viewBinding = it }) as ItemCashierDeskBinding

                val ivItemCashierDesk = binding.ivItemCashierDesk
                val imageLoader = Coil.imageLoader(ivItemCashierDesk.context)
                val request = ImageRequestBuilder(ivItemCashierDesk.context)
                request.data(item.icon)
                request.target(ivItemCashierDesk)
                imageLoader.enqueue(request.build())

                binding.textView.text = item.name

                binding.checkBox.isChecked = item.isChecked
                Unit
            }

            // Returns a one-element list, the form replaceSpan accepts, unlike kinds 2, 5, 6, 17
            // and 18, which return a bare span.
            12 -> listOf(TextColorSpan("#FC624E"))

            // Gold coin package card: title, price, icon, bonus coins, corner badge, description
            // and the checked outline.
            13 -> {
                val holder = p1 as BindingViewHolder
                val detail = holder._data as ProductDetail
                val binding = (holder.viewBinding ?: (ItemGoldPayPackageBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemGoldPayPackageBinding)
                    .also { holder.viewBinding = it }) as ItemGoldPayPackageBinding

                val layout = binding.shapeLayout
                with(binding) {
                    with(detail) {
                        countText.text = title ?: ""

                        // The text is symbol, space, price, and only the part matching
                        // price.toString() gets the 16 dp size from kind 14. For example, symbol
                        // "$" and price 4.99 give "$ 4.99" with "4.99" enlarged.
                        badgeText.text = "${symbol} ${price}".replaceSpan(price.toString(), replacement = PayItemBinder(14))

                        val imageLoader = Coil.imageLoader(ivGoldIcon.context)
                        val request = ImageRequestBuilder(ivGoldIcon.context)
                        request.data(icon)
                        request.target(ivGoldIcon)
                        request.crossfade(true)
                        // A failed load shows comic_vertical_none; no placeholder is set, so the
                        // view keeps whatever it held until the load ends.
                        request.error(R.drawable.comic_vertical_none)
                        imageLoader.enqueue(request.build())

                        // The bonus line and its image appear only when send_coin is positive;
                        // zero or a negative count hides both.
                        if (send_coin > 0) {
                            imageView.visibility = View.VISIBLE
                            titleText.visibility = View.VISIBLE

                            // The app string for this id is used as a format pattern, with
                            // send_coin's text as its argument.
                            titleText.text = ResourceUtils.getAppString(2131951775).format(send_coin.toString())
                        } else {
                            imageView.visibility = View.GONE
                            titleText.visibility = View.GONE
                        }

                        if (corner_mark.isEmpty()) secondButton.visibility = View.GONE
                        else {
                            secondButton.visibility = View.VISIBLE
                            // corner_mark is split on either of two delimiters, the app string and
                            // the literal character.
                            val parts = corner_mark.split(ResourceUtils.getAppString(2131951738), "\u2248")
                            // A highlight exists only with three or more parts, meaning at least
                            // two delimiters. "xDyDz" with delimiter D gives ["x","y","z"], so "y"
                            // is chosen; "xDy" gives two parts and no highlight.
                            val highlight = if (parts.size > 2) parts[1] else null
                            secondButton.text = if (highlight != null) {
                                // The span from kind 15 (14 dp, #FFD049) is applied inside the
                                // unsplit corner_mark, so the delimiters stay in the shown text.
                                corner_mark.replaceSpan(highlight, replacement = PayItemBinder(15))
                            } else corner_mark
                            // The selected state is set whenever the badge is shown and is never
                            // cleared in this binder.
                            secondButton.isSelected = true
                        }
                        // An empty desc hides firstButton; otherwise it shows desc as given.
                        if (desc.isEmpty()) firstButton.visibility = View.GONE else {
                            firstButton.visibility = View.VISIBLE
                            firstButton.text = desc
                        }

                        if (checked) layout.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#fc624e"))
                            .setStrokeWidth(2f.dp.toInt()).setSolidColor(Color.parseColor("#ffffff"))
                            .intoBackground()
                        else layout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#f5f5f5"))
                            .setStrokeWidth(0).intoBackground()
                    }
                }
                Unit
            }

            // The second argument true makes the size 16 dp rather than 16 px.
            14 -> listOf(AbsoluteSizeSpan(16, true))

            // The size here is converted to pixels with the dp extension, so it goes to
            // AbsoluteSizeSpan as pixels; the span also tints the text #FFD049.
            15 -> listOf(
                AbsoluteSizeSpan(14f.dp.toInt()),
                TextColorSpan(Color.parseColor("#FFD049"))
            )

            // Uses the same VIP package layout as kind 8, but sets both subtitle buttons' text
            // directly and leaves their visibility as the layout or a previous bind left it.
            16 -> {
                val holder = p1 as BindingViewHolder
                val detail = holder._data as ProductDetail
                val binding = (holder.viewBinding ?: (ItemVipPackageBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemVipPackageBinding)
                    .also { holder.viewBinding = it }) as ItemVipPackageBinding

                val layout = binding.shapeLayout
                with(binding) {
                    with(detail) {
                        footerText.text = "${title}"
                        primaryButton.text = "${sub_title_a}"
                        secondaryButton.text = "${sub_title_b}"

                        val subTitleC = sub_title_c
                        titleText.text = if (subTitleC != null) {
                            subTitleC.setSpan(StrikethroughSpan(), 0, subTitleC.length) ?: ""
                        } else ""

                        subtitleText.text = "${symbol} ${price}"

                        val coupon = coupon
                        if (coupon != null) {
                            imageView.visibility = View.VISIBLE
                            imageView.setImageResource(
                                when (coupon.type) {
                                    "1" -> R.drawable.ic_easypiaso_icon
                                    "2" -> R.drawable.ic_present_card_tag
                                    else -> R.drawable.ic_easypiaso_icon
                                }
                            )
                        } else {
                            imageView.visibility = View.GONE
                        }

                        if (checked) layout.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#fc624e"))
                            .setStrokeWidth(2f.dp.toInt()).setSolidColor(Color.parseColor("#ffffff"))
                            .intoBackground()
                        else layout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#f5f5f5"))
                            .setStrokeWidth(0).intoBackground()
                    }
                }
                Unit
            }

            17 -> TextColorSpan("#FC624E")

            18 -> TextColorSpan("#FC624E")

            // Recommended item on the pay success list: title plus a crossfaded thumbnail, with no
            // placeholder or error image.
            19 -> {
                val holder = p1 as BindingViewHolder
                val recommend = holder._data as Recommend
                val binding = (holder.viewBinding ?: (ItemPaySuccessRecommendBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemPaySuccessRecommendBinding)
                    .also { holder.viewBinding = it }) as ItemPaySuccessRecommendBinding

                binding.nameText.text = recommend.title

                val ivImage = binding.ivImage
                val imageLoader = Coil.imageLoader(ivImage.context)
                val request = ImageRequestBuilder(ivImage.context)
                request.data(recommend.thumb)
                request.target(ivImage)
                request.crossfade(true)
                imageLoader.enqueue(request.build())
                Unit
            }

            // Returns the tag's Boolean selected flag, for callers that need a value from an
            // IssueTagUi.
            20 -> (p1 as IssueTagUi).selected
            // Returns the title of the tag's raw data, the same text kind 22 shows.
            21 -> (p1 as IssueTagUi).raw.title
            // Issue tag chip: text color is fixed, and selection changes only the fill and stroke.
            // Selected gives #EAF4FF fill and #4EA3FC stroke; unselected gives #FFF1F1F1 fill and
            // #FFD9D9D9 stroke. Both have a 1 dp stroke and an 18 dp corner radius.
            22 -> {
                val holder = p1 as BindingViewHolder
                val tag = holder._data as IssueTagUi
                val binding = (holder.viewBinding ?: (ItemReadIssueTagBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemReadIssueTagBinding)
                    .also { holder.viewBinding = it }) as ItemReadIssueTagBinding

                val shapeText = binding.shapeText
                shapeText.text = tag.raw.title

                shapeText.setTextColor(Color.parseColor("#FF232323"))

                shapeText.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor(if (tag.selected) "#EAF4FF" else "#FFF1F1F1"))
                    .setStrokeColor(Color.parseColor(if (tag.selected) "#4EA3FC" else "#FFD9D9D9"))
                    .setStrokeWidth(1f.dp.toInt())
                    .setRadius(18f.dp)
                    .intoBackground()
                Unit
            }

            // Release version comic card: the cover uses comic_issue_none both as the placeholder
            // and on error, and the title goes to nameText.
            23 -> {
                val holder = p1 as BindingViewHolder
                val comic = holder._data as ReleaseVersion.RVComic
                val binding = (holder.viewBinding ?: (ItemReleaseVerConComicRecommendBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemReleaseVerConComicRecommendBinding)
                    .also { holder.viewBinding = it }) as ItemReleaseVerConComicRecommendBinding

                val ivCover = binding.ivCover
                val imageLoader = Coil.imageLoader(ivCover.context)
                val request = ImageRequestBuilder(ivCover.context)
                request.data(comic.cover)
                request.target(ivCover)
                request.placeholder(R.drawable.comic_issue_none)
                request.error(R.drawable.comic_issue_none)
                imageLoader.enqueue(request.build())

                binding.nameText.text = comic.title
                Unit
            }

            else -> listOf(
                TextColorSpan(Color.parseColor("#FC624E")),
                AbsoluteSizeSpan(28f.dp.toInt()),
                StyleSpan(android.graphics.Typeface.BOLD)
            )
        }
    }
}
