/*
 * Draws a downward arrow: a shaft from the top edge and a head whose tip sits at the bottom
 * centre, drawn with the Paint held in field b. The path is cached and rebuilt only when the width
 * or height of the bounds changes; zero-size bounds before the first build draw an empty path.
 */
package app.refresh;

import Z1.g_2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public final class ArrowDrawable extends g_2 {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path path = new Path();

    public ArrowDrawable() {
        super(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rectBounds = getBounds();
        int width = rectBounds.width();
        int height = rectBounds.height();
        // Rebuild the arrow outline only when the bounds changed
        if (this.cachedWidth != width || this.cachedHeight != height) {
            // The stroke is width * 30 / 225 in integer math, and 0.70710677 is √2/2. Example: 225
            // by 225 bounds give stroke 30, wing offset 21.2, centerY 112.5, wingY 91.3 and a
            // shaft bottom of 225 - 42.4 - 15 = 167.6.
            int lineWidth = width * 30 / 225;
            Path path = this.path;
            path.reset();
            float stroke = lineWidth;
            float offset = 0.70710677f * stroke;
            float right = width;
            float centerX = right / 2.0f;
            float bottom = height;
            path.moveTo(centerX, bottom);
            float centerY = bottom / 2.0f;
            path.lineTo(0.0f, centerY);
            float wingY = centerY - offset;
            path.lineTo(offset, wingY);
            float halfStroke = stroke / 2.0f;
            float shaftBottom = (bottom - (stroke / 0.70710677f)) - halfStroke;
            path.lineTo(centerX - halfStroke, shaftBottom);
            path.lineTo(centerX - halfStroke, 0.0f);
            path.lineTo(centerX + halfStroke, 0.0f);
            path.lineTo(centerX + halfStroke, shaftBottom);
            path.lineTo(right - offset, wingY);
            path.lineTo(right, centerY);
            path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.drawPath(this.path, (Paint) b);
    }
}
