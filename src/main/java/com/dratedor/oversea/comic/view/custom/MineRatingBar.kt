/*
 * Extends AppCompatRatingBar only to make it an indicator. When no style attribute is passed, it
 * uses the platform's small rating bar style.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The star rating on the mine page's profile card (UserProfileBinding): shows the rating in stars
 * and takes none from touches.
 */
class MineRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyleSmall,
) : AppCompatRatingBar(context, attrs, defStyleAttr) {
    init {
        setIsIndicator(true)
    }
}
