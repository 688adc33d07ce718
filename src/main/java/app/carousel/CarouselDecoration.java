/*
 * Draws one line per entry of items over a RecyclerView whose layout manager is a
 * CarouselLayoutManager, after the children are drawn. The paint starts with a stroke width of 5.
 * Each draw then resets the width from a dimension resource and the color from an interpolation.
 * The line's ends come from the edges of the manager's b field, and o() picks which pair of edges
 * is used.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDecoration extends RecyclerView.ItemDecoration {
    public final List items;
    public final Paint paint = new Paint();

    {
        List list = new ArrayList();
        // items wraps a fresh empty list read-only, so adding or removing through items throws
        // UnsupportedOperationException.
        this.items = Collections.unmodifiableList(list);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // The resource width replaces the initializer's stroke width of 5 on every draw.
        float height = parent.getResources().getDimension(2131165479);
        this.paint.setStrokeWidth(height);
        for (LifecycleCallbacks item : (List<LifecycleCallbacks>) this.items) {
            // getClass() throws NullPointerException for a null item before anything is drawn.
            item.getClass();
            // Interpolates between the two line colors at a fixed fraction.
            float fraction = 1 - 0.0f;
            // With fraction at 1, each channel is the first color's value times 0 plus the second
            // color's value times 1, so the paint takes the second color unchanged.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * fraction;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * fraction;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * fraction;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * fraction;

            Paint paint = this.paint;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // When o() is true the line runs along x = 0 from b's top to its bottom; otherwise it
            // runs along y = 0 from b's left to its right.
            if (((CarouselLayoutManager) parent.getLayoutManager()).o()) {
                float start = ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentTop();
                canvas.drawLine(0.0f, start, 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentBottom(), paint);
            } else {
                float start = ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentLeft();
                canvas.drawLine(start, 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentRight(), 0.0f, paint);
            }
        }
    }
}
