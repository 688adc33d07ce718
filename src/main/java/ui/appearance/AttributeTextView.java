/*
 * A text view that, after applying a text appearance style, may also set its line height from that
 * style. setTextAppearance reads the style through TextAppearanceAttrs.TEXT_APPEARANCE and passes
 * two positions in the result to resolveDimension, which returns the first usable pixel size.
 */
package ui.appearance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.room.G_2;

import styles.TextAppearanceAttrs;
import widget.BaseTextView;

public final class AttributeTextView extends BaseTextView {
  public AttributeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  // When the theme flag is set, the line height is also taken from the text appearance.
  @Override
  public final void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (G_2.t(context, 2130970177, true)) {
      TypedArray textAppearance = context.getTheme().obtainStyledAttributes(resId, TextAppearanceAttrs.TEXT_APPEARANCE);
      // Positions 2 and 4 of the styled array are tried in that order. If neither yields a size,
      // the result is -1 and the current line height is kept.
      int lineHeight = resolveDimension(getContext(), textAppearance, 2, 4);
      // Recycled right after reading and before setLineHeight, since the array is no longer
      // needed.
      textAppearance.recycle();
      if (lineHeight >= 0) {
        setLineHeight(lineHeight);
      }
    }
  }

  // Returns the first non-negative dimension among the given attributes, following theme references.
  public static int resolveDimension(
      Context context, TypedArray textAppearance, int... attributeResIds) {
    // -1 means not found. With no positions passed, the loop never runs and -1 is returned.
    int dimension = -1;

    // The loop stops at the first non-negative size, so a later position never overrides an
    // earlier one.
    for (int i = 0; i < attributeResIds.length && dimension < 0; i++) {
      int attributeResId = attributeResIds[i];
      TypedValue value = new TypedValue();

      boolean hasValue = textAppearance.getValue(attributeResId, value);
      // A theme reference stores the referenced attribute in value.data, so that attribute is
      // resolved against the current theme instead of being read directly.
      if (hasValue && value.type == TypedValue.TYPE_ATTRIBUTE) {
        TypedArray attribute =
            context.getTheme().obtainStyledAttributes(new int[] {value.data});
        dimension = attribute.getDimensionPixelSize(0, -1);
        attribute.recycle();
      } else {
        dimension = textAppearance.getDimensionPixelSize(attributeResId, -1);
      }
    }

    return dimension;
  }
}
