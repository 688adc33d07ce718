/*
 * Turns one integer code into one of many small functions for BRV list adapters. Most codes bind a
 * row's model into its view binding. Codes 3, 5, 10 and 27 build text spans, and codes 17 and 18
 * read rows from a SQLite statement. A bind code casts its input to BindingViewHolder and reads
 * the model with item(). It then reuses the binding cached on the holder, or creates and caches
 * one, before setting text, visibility and colours and enqueuing a Coil image request. Codes 4 and
 * 9 pass new ItemBinder(3) and ItemBinder(10) instances to replaceSpan as per-match span
 * factories.
 */
package app.adapter.binder

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.BindingAdapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.comic.AppDataStores
import androidx.sqlite.SQLiteStatement
import coil.imageLoader
import coil.request.ImageRequest
import span.ColorSpan
import app.ui.binding.ItemBottomTipsBinding
import app.ui.binding.ItemGoldBinding
import app.ui.binding.ItemMineButtonBinding
import app.ui.binding.ItemNewWorksChapterListBinding
import app.ui.binding.ItemNewWorksComicGridBinding
import app.ui.binding.ItemNewWorksComicHorizontalBinding
import app.ui.binding.ItemRankHorizontalVerticalPictureBinding
import app.ui.binding.ShapeTextImageBinding as ItemReadCatalogBinding
import app.ui.binding.ItemGalvoRaComicBinding
import app.ui.binding.ItemRecommendBinding
import app.ui.binding.ItemRecommendLeftImageWithSubtitleBinding
import app.ui.binding.ItemSearchHistoryFlexBinding
import app.ui.binding.ItemSearchRecommendBinding
import app.ui.binding.ViewTextPairBinding as ItemSettingButtonBinding
import app.ui.binding.ItemTextTagBinding
import app.ui.binding.ItemGardaRixComicBinding
import app.ui.binding.ItemRenraNixComicGridBinding
import app.ui.binding.ItemRenraNixComicHorBinding
import app.ui.binding.ItemRenraNixDetailChapterBinding
import session.UserSession
import util.DisplayUtils
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.GalvoRaComic
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import com.dratedor.oversea.comic.model.adapter.MineButton
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.model.adapter.TagCheck
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Adapter item binders and span factories; [type] selects which one runs.
 * View bindings are created through their static `a(View)` method, looked up by name.
 */
class ItemBinder(@JvmField val type: Int) : (Any?) -> Any? {
  /**
   * Builds a binder with code 29. No branch of invoke matches 29, so invoking such an instance
   * always ends in the else branch and throws.
   */
  constructor(marker: DefaultConstructorMarker?) : this(29)

  /**
   * The result depends on the code: Unit for row binders, a span or list of spans for span
   * factories, and a Boolean or Set<Int> for the statement codes. Callers cast it to what their
   * code yields. Binder codes cast their input to BindingViewHolder, so any other input throws
   * ClassCastException.
   */
  override fun invoke(input: Any?): Any? = when (type) {
    0 -> {
      val holder =
          input as BindingViewHolder
      // On a holder's first bind, the binding class's static bind(View) is found and called by
      // reflection, and the result is stored on the holder. Later binds reuse it without
      // reflection. If a holder already caches a binding of another class, this cast throws, so a
      // holder must only pass through binders of one binding type.
      val binding = holder.binding as ItemTextTagBinding?
          ?: (ItemTextTagBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemTextTagBinding).also { holder.binding = it }
      val textView = binding.textView
      val item = holder.item() as Catalog
      textView.text = item.name
      // Both branches set typeface, text colour and background, so a recycled view never keeps the
      // previous row's look. A checked catalog gets bold white text on a filled shape with a 16dp
      // corner radius. An unchecked one gets normal grey text on a white, square-cornered shape.
      if (item.check) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        textView.setTextColor(Color.parseColor("#ffffff"))
        textView.getShapeDrawableBuilder().setSolidColor(
            Color.parseColor("#4ea3fc")).setRadius(DisplayUtils.dpToPx(16f)).intoBackground()
      } else {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        textView.setTextColor(Color.parseColor("#5C595A"))
        textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#ffffff")).setRadius(0f).intoBackground()
      }
      Unit
    }
    1 -> {
      val holder =
          input as BindingViewHolder
      val comic = holder.item() as Comic
      val binding = holder.binding as ItemRecommendBinding?
          ?: (ItemRecommendBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRecommendBinding).also { holder.binding = it }
      val ivImage = binding.ivImage
      val lp =
          ivImage.layoutParams as ConstraintLayout.LayoutParams
      // The ConstraintLayout ratio fixes the cover at 109 wide to 145 high. Assigning the params
      // back with setLayoutParams makes the view request a new layout so the ratio takes effect.
      lp.dimensionRatio = "109:145"
      ivImage.setLayoutParams(lp)
      val vThumb = comic.vThumb
      // Coil loads the vertical thumbnail asynchronously into the view. The same drawable resource
      // is used as both placeholder and error image, and crossfade blends in the loaded result.
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(vThumb)
        target(ivImage)
        placeholder(2131755131)
        error(2131755131)
        crossfade(true)
      }.build())
      binding.firstText.text = comic.title
      // Categories are joined with an empty separator, so ["A", "B"] is shown as "AB".
      binding.secondText.text = (comic.categories.joinToString(separator = ""))
      Unit
    }
    2 -> {
      val holder =
          input as BindingViewHolder
      val binding = holder.binding as ItemTextTagBinding?
          ?: (ItemTextTagBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemTextTagBinding).also { holder.binding = it }
      val textView = binding.textView
      val checked = holder.item() as TagCheck
      textView.text = checked.name
      // This tag binder only switches typeface and text colour between bold blue and normal grey;
      // it never touches the background.
      textView.setTypeface(if (checked.check) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))
      textView.setTextColor(if (checked.check) Color.parseColor("#4EA3FC") else Color.parseColor("#5C595A"))
      Unit
    }
    3 -> {
      // Ignores its input and returns fresh span objects on every call. replaceSpan calls it once
      // per match, and Android moves a span that is set a second time, so each match needs its own
      // instances. The size is 14dp converted to pixels and truncated to Int.
      listOf(
          AbsoluteSizeSpan(
              DisplayUtils.dpToPx(14f).toInt()), ColorSpan(Color.parseColor("#FFD049")))
    }
    4 -> {
      val holder =
          input as BindingViewHolder
      val productDetail = holder.item() as ProductDetail
      val binding: ItemGoldBinding = holder.binding as ItemGoldBinding?
          ?: (ItemGoldBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemGoldBinding).also { holder.binding = it }
      val ivCoin = binding.rightIcon
      val tvHJB = binding.tagTwo
      val tvGB = binding.tagOne
      val tvGiftTips = binding.labelText
      val tvMark = binding.tagThree
      val imgCoinImage = binding.itemGoldIvIcon
      val icon = productDetail.icon
      imgCoinImage.context.imageLoader.enqueue(ImageRequest.Builder(imgCoinImage.context).apply {
        data(icon)
        target(imgCoinImage)
        crossfade(true)
        error(2131755090)
      }.build())
      binding.valueText.text = productDetail.title
      // Symbol and price are joined by one space; for example, symbol "$" and price "4.99" give "$
      // 4.99".
      val price = productDetail.symbol + " " + productDetail.price
      tvHJB.text = price
      val strikethrough = productDetail.strikethrough
      // A non-empty strikethrough value is appended on a new line and styled as struck-through,
      // tinted and 10 in size. The true flag makes that size dip rather than pixels. For example,
      // "$ 4.99" plus "$ 9.99" shows the old price under the new one.
      if (strikethrough.length >
              0) tvHJB.text = price.addSpan("\n" + strikethrough, listOf(
          StrikethroughSpan(),
          ColorSpan("#B99735"),
          AbsoluteSizeSpan(
              10,
              true)))
      // The coin icon and gift text appear only for a positive send_coin. The count is passed as a
      // String into the format template read from app resources; zero or a negative count hides
      // both views.
      if (productDetail.send_coin > 0) {
        ivCoin.visibility = View.VISIBLE
        tvGiftTips.setVisibility(View.VISIBLE)
        val text = AppDataStores.getAppString(2131951775)
        tvGiftTips.text = String.format(text, productDetail.send_coin.toString())
      } else {
        ivCoin.visibility = View.GONE
        tvGiftTips.setVisibility(View.GONE)
      }
      if (productDetail.corner_mark.isEmpty()) {
        tvMark.visibility = View.GONE
      } else {
        tvMark.visibility = View.VISIBLE
        // corner_mark is split on two delimiters, an app string and "≈". For example, "a≈b≈c"
        // gives ["a", "b", "c"], and only with more than two parts is the second part, "b",
        // picked. replaceSpan then styles every occurrence of that part in the full corner_mark,
        // so the delimiters stay visible. With two or fewer parts the text is shown unstyled.
        val split =
            productDetail.corner_mark.split(AppDataStores.getAppString(2131951738), "\u2248")
        val highlight = if (split.size > 2) split.get(1) else null
        tvMark.text = if (highlight != null) productDetail.corner_mark.replaceSpan(highlight.toString(), replacement = ItemBinder(3)) else productDetail.corner_mark
        tvMark.setSelected(true)
      }
      // An empty desc hides tvGB; otherwise it is shown with the desc text.
      if (productDetail.desc.isEmpty()) {
        tvGB.visibility = View.GONE
      } else {
        tvGB.visibility = View.VISIBLE
        tvGB.text = productDetail.desc
      }
      Unit
    }
    5 -> {
      // A single colour span with the same colour as code 3, without the size change.
      ColorSpan(Color.parseColor("#FFD049"))
    }
    6 -> {
      val holder = input as BindingViewHolder
      val recommend = holder.item() as Comic
      val binding = holder.binding as ItemRecommendBinding?
          ?: (ItemRecommendBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRecommendBinding).also { holder.binding = it }
      val ivImage = binding.ivImage
      val lp = ivImage.layoutParams as ConstraintLayout.LayoutParams
      // Landscape ratio of 168 to 95 for the horizontal thumbnail. Unlike code 1, no placeholder
      // or error drawable is set, and categories are joined with a space.
      lp.dimensionRatio = "168:95"
      ivImage.setLayoutParams(lp)
      val hThumb = recommend.hThumb
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(hThumb)
        target(ivImage)
        crossfade(true)
      }.build())
      binding.firstText.text = recommend.title
      binding.secondText.text = recommend.categories.joinToString(separator = " ")
      Unit
    }
    7 -> {
      val holder = input as BindingViewHolder
      val binding = holder.binding as ItemRenraNixComicGridBinding?
          ?: (ItemRenraNixComicGridBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRenraNixComicGridBinding).also { holder.binding = it }
      val ivImage = binding.ivImage
      val recommend = holder.item() as Recommend
      val lp =
          ivImage.layoutParams as ConstraintLayout.LayoutParams
      // The ratio is parsed as "width:height"; for example, "3:4" gives width 3 and height 4. Only
      // the first two parts are read, so "3:4:5" also gives 3:4. A part that is not an integer
      // makes parseInt throw out of the bind. A null ratio or one without a colon keeps the
      // 109:145 default.
      val ratio = recommend.ratio
      var width = 109
      var height = 145
      if (ratio != null && ratio.contains(":")) {
        val split = ratio.split(":")
        width = Integer.parseInt(split.get(0))
        height = Integer.parseInt(split.get(1))
      }
      lp.dimensionRatio = "$width:$height"
      ivImage.setLayoutParams(lp)
      val thumb = recommend.thumb
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(thumb)
        target(ivImage)
        // Placeholder and error images are chosen by orientation. width < height, such as the
        // 109:145 default, picks the first resource. A square or wide ratio such as 16:9 picks the
        // second.
        placeholder(if (width < height) 2131755131 else 2131755129)
        error(if (width < height) 2131755131 else 2131755129)
        crossfade(true)
      }.build())
      binding.subtitleText.text = recommend.title
      binding.titleText.text = recommend.desc
      Unit
    }
    8 -> {
      val holder = input as BindingViewHolder
      val binding = holder.binding as ItemRenraNixComicHorBinding?
          ?: (ItemRenraNixComicHorBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRenraNixComicHorBinding).also { holder.binding = it }
      val ivImage = binding.ivImage
      val item = holder.item() as Recommend
      val lp =
          ivImage.layoutParams as ConstraintLayout.LayoutParams
      val ratio = item.ratio
      // Same parsing and placeholder choice as code 7, but with a 150:200 default, which is
      // portrait and so picks the first resource.
      var width = 150
      var height = 200
      if (ratio != null && ratio.contains(":")) {
        val split = ratio.split(":")
        width = Integer.parseInt(split.get(0))
        height = Integer.parseInt(split.get(1))
      }
      lp.dimensionRatio = "$width:$height"
      ivImage.setLayoutParams(lp)
      val thumb = item.thumb
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(thumb)
        target(ivImage)
        placeholder(if (width < height) 2131755131 else 2131755129)
        error(if (width < height) 2131755131 else 2131755129)
        crossfade(true)
      }.build())
      binding.subtitleText.text = item.title
      binding.titleText.text = item.desc
      Unit
    }
    9 -> {
      val holder = input as BindingViewHolder
      val item = holder.item() as RenraNixDetailChapter
      val binding = holder.binding as ItemRenraNixDetailChapterBinding?
          ?: (ItemRenraNixDetailChapterBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRenraNixDetailChapterBinding).also { holder.binding = it }
      val ivCover = binding.ivCover
      val thumb = item.thumb
      ivCover.context.imageLoader.enqueue(ImageRequest.Builder(ivCover.context).apply {
        data(thumb)
        target(ivCover)
        placeholder(2131755130)
        error(2131755130)
      }.build())
      binding.subtitleText.text = item.title
      // An isRead of exactly 1 greys the row background; any other value leaves it white. lastRead
      // and isNew likewise show their views only when they equal 1.
      binding.contentLayout.setBackgroundColor(if (item.isRead ==
          1) Color.parseColor("#f5f5f5") else Color.WHITE)
      binding.secondImage.visibility = if (item.lastRead == 1) View.VISIBLE else View.GONE
      binding.infoText.visibility = if (item.isNew == 1) View.VISIBLE else View.GONE
      // Only a positive day count rewrites titleText. For example, day 3 is formatted into the app
      // template, and every "3" in the result gets the green span from code 10. With day 0 or
      // less, titleText is not assigned here.
      if (item.day > 0) {
        val text = AppDataStores.getAppString(2131951962)
        val format = String.format(text, item.day)
        binding.titleText.text = format.replaceSpan(item.day.toString(), replacement = ItemBinder(10))
      }
      // The group appears only while day is positive and isBuy is not 1.
      binding.group.visibility = if (item.day > 0 && item.isBuy !=
          1) View.VISIBLE else View.GONE
      Unit
    }
    10 -> {
      ColorSpan(Color.parseColor("#32CE90"))
    }
    11 -> {
      val holder = input as BindingViewHolder
      val binding = holder.binding as ItemMineButtonBinding?
          ?: (ItemMineButtonBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemMineButtonBinding).also { holder.binding = it }
      val tvBean = binding.titleText
      val bean = holder.item() as MineButton
      binding.subtitleText.text = bean.title
      binding.badgeIcon.setImageResource(bean.icon)
      // No signed-in user shows "0" rather than a score.
      val user = UserSession.currentUser
      tvBean.text = if (null == user) "0" else user.score.toString()
      // The score view is shown only on the button whose title text equals one app string,
      // compared by exact string equality. Every other button hides it.
      tvBean.visibility = if (bean.title == AppDataStores.getAppString(2131951809)) View.VISIBLE else View.GONE
      binding.switchView.visibility = if (bean.isSwitch) View.VISIBLE else View.GONE
      // The divider is hidden on the last button, and the avatar view is always hidden for these
      // rows.
      binding.divider.visibility = if (bean.isLast) View.GONE else View.VISIBLE
      binding.avatarImage.visibility = View.GONE
      Unit
    }
    12 -> {
      val holder = input as BindingViewHolder
      val recommend = holder.item() as Recommend
      val binding = holder.binding as ItemNewWorksComicGridBinding?
          ?: (ItemNewWorksComicGridBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemNewWorksComicGridBinding).also { holder.binding = it }
      val ivCover = binding.ivCover
      val lp = ivCover.layoutParams as ConstraintLayout.LayoutParams
      val ratio = recommend.ratio
      // A ratio containing ":" is passed to ConstraintLayout verbatim, without the integer parsing
      // codes 7 and 8 apply. Otherwise the cover falls back to 109:145.
      lp.dimensionRatio = if (ratio != null && ratio.contains(":")) ratio else "109:145"
      ivCover.setLayoutParams(lp)
      val thumb = recommend.thumb
      ivCover.context.imageLoader.enqueue(ImageRequest.Builder(ivCover.context).apply {
        data(thumb)
        target(ivCover)
        placeholder(2131755131)
        error(2131755131)
        crossfade(true)
      }.build())
      binding.titleText.text = recommend.title
      Unit
    }
    13 -> {
      val holder = input as BindingViewHolder
      val recommend = holder.item() as Recommend
      val binding = holder.binding as ItemNewWorksComicHorizontalBinding?
          ?: (ItemNewWorksComicHorizontalBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemNewWorksComicHorizontalBinding).also { holder.binding = it }
      val ivCover = binding.ivCover
      // The horizontal card always uses the second placeholder resource, regardless of image
      // shape.
      val thumb = recommend.thumb
      ivCover.context.imageLoader.enqueue(ImageRequest.Builder(ivCover.context).apply {
        data(thumb)
        target(ivCover)
        placeholder(2131755129)
        error(2131755129)
        crossfade(true)
      }.build())
      binding.titleText.text = recommend.title
      binding.descText.text = recommend.desc
      Unit
    }
    14 -> {
      val holder =
          input as BindingViewHolder
      val chapter = holder.item() as Chapter
      val binding = holder.binding as ItemNewWorksChapterListBinding?
          ?: (ItemNewWorksChapterListBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemNewWorksChapterListBinding).also { holder.binding = it }
      val name = binding.firstText
      val ivCover = binding.ivCover
      val thumb = chapter.thumb
      ivCover.context.imageLoader.enqueue(ImageRequest.Builder(ivCover.context).apply {
        data(thumb)
        target(ivCover)
        placeholder(2131755130)
        error(2131755130)
        crossfade(true)
      }.build())
      name.text = chapter.title
      // is_new equal to 1 shows the new marker. secondImage is hidden only when chapterPermissions
      // is exactly 1.
      binding.secondText.visibility = if (chapter.is_new == 1) View.VISIBLE else View.GONE
      binding.secondImage.visibility = if (chapter.chapterPermissions ==
          1) View.GONE else View.VISIBLE
      // A read chapter gets a light grey background and grey title, and any other isRead value
      // gets white and dark text. Both are set each time so recycled rows are reset.
      val isRead =
          chapter.isRead == 1
      binding.contentLayout.setBackgroundColor(if (isRead) Color.parseColor("#F5F5F5") else Color.WHITE)
      name.setTextColor(Color.parseColor(if (isRead) "#999999" else "#ff232323"))
      Unit
    }
    15 -> {
      val holder = (input as BindingViewHolder)
      // Same binding as code 1 except that categories are joined with a space, so ["A", "B"] shows
      // "A B".
      val recommend = holder.item() as Comic
      val binding = holder.binding as ItemRecommendBinding?
          ?: (ItemRecommendBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRecommendBinding).also { holder.binding = it }
      val ivImage = binding.ivImage
      val lp = ivImage.layoutParams as ConstraintLayout.LayoutParams
      lp.dimensionRatio = "109:145"
      ivImage.setLayoutParams(lp)
      val vt = recommend.vThumb
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(vt)
        target(ivImage)
        crossfade(true)
        placeholder(2131755131)
        error(2131755131)
      }.build())
      binding.firstText.text = recommend.title
      binding.secondText.text = recommend.categories.joinToString(separator = " ")
      Unit
    }
    16 -> {
      val holder =
          input as BindingViewHolder
      // Same body as code 15: portrait 109:145 cover, vertical thumbnail, title and space-joined
      // categories.
      val recommend = holder.item() as Comic
      val binding = holder.binding as ItemRecommendBinding?
          ?: (ItemRecommendBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRecommendBinding).also { holder.binding = it }
      val ivImage = binding.ivImage
      val lp = ivImage.layoutParams as ConstraintLayout.LayoutParams
      lp.dimensionRatio = "109:145"
      ivImage.setLayoutParams(lp)
      val vt = recommend.vThumb
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(vt)
        target(ivImage)
        crossfade(true)
        placeholder(2131755131)
        error(2131755131)
      }.build())
      binding.firstText.text = recommend.title
      binding.secondText.text = recommend.categories.joinToString(separator = " ")
      Unit
    }
    // Advances the statement by one row and returns step()'s Boolean, which is true while a row is
    // available.
    17 -> (input as SQLiteStatement).step()
    18 -> {
      val statement = input as SQLiteStatement
      // Steps through every remaining row and collects column 0 as Int. Duplicates collapse into
      // one entry, and buildSet keeps first-seen order. toInt keeps only the low 32 bits of each
      // Long, and a query with no rows yields an empty set.
      buildSet {
        while (statement.step()) {
          add(statement.getLong(0).toInt())
        }
      }
    }
    19 -> {
      val holder = input as BindingViewHolder
      val cm = holder.item() as Recommend
      val binding = holder.binding as ItemGardaRixComicBinding?
          ?: (ItemGardaRixComicBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemGardaRixComicBinding).also { holder.binding = it }
      val cover = binding.ivGardaRixComicCover
      val thumb = cm.thumb
      // No placeholder, error image or crossfade is set for this cover.
      cover.context.imageLoader.enqueue(ImageRequest.Builder(cover.context).apply {
        data(thumb)
        target(cover)
      }.build())
      // The hot count is shown as its plain decimal string.
      binding.actionText.text = cm.hot.toString()
      binding.subtitleText.text = cm.title
      binding.titleText.text = cm.desc
      Unit
    }
    20 -> {
      // Returns its input unchanged.
      input
    }
    21 -> {
      val holder =
          input as BindingViewHolder
      // Rows hold either a Recommend or a String. Any other model leaves the row untouched and
      // still returns Unit.
      val item = holder.item()
      if (item is Recommend) {
        val binding = holder.binding as ItemRecommendLeftImageWithSubtitleBinding?
            ?: (ItemRecommendLeftImageWithSubtitleBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemRecommendLeftImageWithSubtitleBinding).also { holder.binding = it }
        val ivImage = binding.ivImage
        val recommend = item
        val thumb = recommend.thumb
        ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
          data(thumb)
          target(ivImage)
          placeholder(2131755131)
          error(2131755131)
          crossfade(true)
        }.build())
        binding.firstText.text = recommend.title
        binding.secondText.text = recommend.desc
      } else if (item is String) {
        // A String row is bound with ItemBottomTipsBinding, so this holder's view must match that
        // layout rather than the Recommend one.
        val textView = (holder.binding as ItemBottomTipsBinding?
            ?: (ItemBottomTipsBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemBottomTipsBinding).also { holder.binding = it }).textView
        // Adds a 20dp top padding, converted to pixels and truncated, and clears the other sides
        // to 0.
        textView.setPadding(0, DisplayUtils.dpToPx(20f).toInt(), 0, 0)
        textView.text = item
      }
      Unit
    }
    22 -> {
      val holder =
          input as BindingViewHolder
      val recommend = holder.item() as Recommend
      val binding = holder.binding as ItemRankHorizontalVerticalPictureBinding?
          ?: (ItemRankHorizontalVerticalPictureBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemRankHorizontalVerticalPictureBinding).also { holder.binding = it }
      val index = binding.firstText
      val ivCover = binding.ivCover
      val thumb = recommend.thumb
      ivCover.context.imageLoader.enqueue(ImageRequest.Builder(ivCover.context).apply {
        data(thumb)
        target(ivCover)
        placeholder(2131755131)
        error(2131755131)
        crossfade(true)
      }.build())
      binding.thirdText.text = recommend.title
      // Rank is 1-based from the holder's absolute adapter position, so position 0 shows "1".
      // Positions 0 to 2 get one background resource, and every later row gets another.
      index.text = String.format("%s", holder.absoluteAdapterPosition + 1)
      if (holder.absoluteAdapterPosition < 3) index.setBackgroundResource(
          2131755134) else index.setBackgroundResource(
          2131755136)
      binding.secondText.text = recommend.desc
      Unit
    }
    23 -> {
      val holder = input as BindingViewHolder
      val item = holder.item() as Chapter
      val binding = holder.binding as ItemReadCatalogBinding?
          ?: (ItemReadCatalogBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemReadCatalogBinding).also { holder.binding = it }
      binding.captionText.text = item.title
      // The checked chapter is blue and every other one dark. Both colours are set each time so
      // recycled rows reset.
      binding.captionText.setTextColor(Color.parseColor(if (item.checked) "#4ea3fc" else "#232323"))
      binding.rightImage.visibility = if (item.chapterPermissions == 1) View.GONE else View.VISIBLE
      // shapeText shows only when svip is 1, and leftImage only when chapterType is 2.
      binding.shapeText.visibility = if (item.svip ==
          1) View.VISIBLE else View.GONE
      binding.leftImage.visibility = if (item.chapterType ==
          2) View.VISIBLE else View.GONE
      Unit
    }
    24 -> {
      val holder = input as BindingViewHolder
      val comic = holder.item() as GalvoRaComic
      val binding = holder.binding as ItemGalvoRaComicBinding?
          ?: (ItemGalvoRaComicBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemGalvoRaComicBinding).also { holder.binding = it }
      val index = binding.firstText
      // The position is zero-padded to two digits: position 0 shows "01" and position 4 shows
      // "05". Three or more digits print in full.
      index.text = String.format("%02d", holder.absoluteAdapterPosition + 1)
      // Only the first row gets the background resource, dark colour and 16sp text. Other rows
      // clear the background and use grey 14sp, so recycled views lose the first-row styling.
      if (holder.absoluteAdapterPosition == 0) {
        index.setBackgroundResource(2131755140)
        index.setTextColor(Color.parseColor("#232323"))
        index.setTextSize(16f)
      } else {
        index.background = null
        index.setTextColor(Color.parseColor("#999999"))
        index.setTextSize(14f)
      }
      binding.thirdText.text = comic.name
      binding.secondText.text = comic.desc
      binding.fourthText.text = comic.hot.toString()
      val cover = binding.ivImage
      cover.context.imageLoader.enqueue(ImageRequest.Builder(cover.context).apply {
        data(comic.thumb)
        target(cover)
        crossfade(true)
        placeholder(2131755131)
        error(2131755131)
      }.build())
      Unit
    }
    25 -> {
      val holder = input as BindingViewHolder
      val item = holder.item() as Recommend
      val binding = holder.binding as ItemSearchRecommendBinding?
          ?: (ItemSearchRecommendBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemSearchRecommendBinding).also { holder.binding = it }
      val index = binding.titleText
      val ivImage = binding.ivImage
      val thumb = item.thumb
      ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
        data(thumb)
        target(ivImage)
        crossfade(true)
        placeholder(2131755130)
        error(2131755130)
      }.build())
      binding.countText.text = item.title
      // Null categories show an empty string; otherwise they are joined with a space.
      binding.authorText.text =
          item.categories?.joinToString(" ") ?: ""
      // The rank is written without padding, so position 0 shows "1". The background is picked
      // three ways: position 0, position 1, and one shared resource for all later rows.
      index.text = String.format("%d", holder.absoluteAdapterPosition + 1)
      index.setBackgroundResource(when (holder.absoluteAdapterPosition) {
        0 -> 2131755153
        1 -> 2131755154
        else -> 2131755155
      })
      Unit
    }
    26 -> {
      val holder = input as BindingViewHolder
      val textView = (holder.binding as ItemSearchHistoryFlexBinding?
          ?: (ItemSearchHistoryFlexBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemSearchHistoryFlexBinding).also { holder.binding = it }).textView
      // The model must be a CharSequence, such as a history query string; any other type throws
      // ClassCastException.
      textView.text = holder.item() as CharSequence
      Unit
    }
    27 -> {
      // A colour span built from the hex string rather than a parsed Int.
      ColorSpan("#4ea3fc")
    }
    28 -> {
      val holder = input as BindingViewHolder
      val bean = holder.item() as SettingButton
      val binding = holder.binding as ItemSettingButtonBinding?
          ?: (ItemSettingButtonBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as ItemSettingButtonBinding).also { holder.binding = it }
      // The divider is hidden on the last setting row and shown on every other row.
      binding.divider.visibility = if (bean.isLast) View.GONE else View.VISIBLE
      binding.subtitleText.text = bean.title
      binding.titleText.text = bean.subTitle
      Unit
    }
    else -> {
      // Any code no branch matches, including 29 from the marker constructor, throws. Null input
      // throws NullPointerException, and any other input throws ClassCastException.
      if (input == null) throw NullPointerException()
      throw ClassCastException()
    }
  }
}

/** The bound model of a BRV row, as the binders above name it. */
private fun BindingViewHolder.item(): Any? = getModel<Any?>()

/** The row's cached view binding (BindingViewHolder.viewBinding), as the binders above name it. */
private var BindingViewHolder.binding: ViewBinding?
  get() = viewBinding
  set(value) {
    // Stores the binding on BRV's own holder field, so the getter returns it on the next bind and
    // reflection runs only once per holder.
    viewBinding = value
  }
