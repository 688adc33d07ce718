/*
 * Adjusts a color for elevation using values read once in the constructor: a flag from G_2.t,
 * three colors from DisplayUtils.resolveColor (each defaulting to 0 or false) and the display
 * density. applyOverlay changes a color only while the flag is on and only if the color's opaque
 * form equals baseColor. Such a color is blended toward surfaceColor and then, when overlayColor
 * is nonzero, has that color composited on top, and the caller's alpha is put back at the end.
 */
package app.elevation;

import theme.DisplayUtils;

import android.content.Context;
import android.graphics.Color;

import androidx.room.G_2;

import graphics.ColorMath;

public final class ElevationOverlay {
    /**
     * Math.round(5.1) is 5, the alpha given to overlayColor before it is composited.
     */
    public static final int OVERLAY_ALPHA = ((int) Math.round(5.1000000000000005d));
    public final boolean enabled;
    public final int overlayColor;
    public final float density;
    public final int surfaceColor;
    public final int baseColor;

    public ElevationOverlay(Context context) {
        boolean enabled = G_2.t(context, 2130969104, false);
        int surfaceColor = DisplayUtils.resolveColor(context, 2130969103, 0);
        int overlayColor = DisplayUtils.resolveColor(context, 2130969102, 0);
        int baseColor = DisplayUtils.resolveColor(context, 2130968935, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.surfaceColor = surfaceColor;
        this.overlayColor = overlayColor;
        this.baseColor = baseColor;
        this.density = density;
    }

    public final int applyOverlay(float elevation, int color) {
        // The input is forced opaque before the comparison, so a translucent copy of baseColor
        // still matches.
        if (!this.enabled || ColorMath.withAlpha(color, 255) != this.baseColor) {
            return color;
        }
        float density = this.density;
        // overlay strength grows logarithmically with elevation in dp, capped at 1
        float overlayFraction = (density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min((((float)Math.log1p((double)(elevation / density))) * 4.5f + 2.0f) / 100.0f, 1.0f);
        // Saved because the blend works on the opaque color, and the result gets this alpha back
        // on return.
        int originalAlpha = Color.alpha(color);
        int blended = DisplayUtils.blend(ColorMath.withAlpha(color, 255), overlayFraction, surfaceColor);
        if (overlayFraction > 0.0f) {
            int overlay = overlayColor;
            if (overlay != 0) {
                blended = ColorMath.composite(ColorMath.withAlpha(overlay, OVERLAY_ALPHA), blended);
            }
        }
        return ColorMath.withAlpha(blended, originalAlpha);
    }
}
