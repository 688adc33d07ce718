/*
 * Draws a skeleton placeholder: six rounded rectangles filled light grey, fitted and centered in
 * the view, with a lighter gradient band swept across them. The shapes are built once into a
 * single path inside a 335 by 646 unit box. Each onDraw fills that path and moves the shared
 * gradient by a matrix translation taken from the animation progress. It then paints the band
 * clipped to the same path.
 */
package com.dratedor.oversea.comic.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import unnamed.ProgressAnimationView;

public final class SkeletonLoadingView extends ProgressAnimationView {

    public final Paint basePaint;
    public final Paint shimmerPaint;
    public final LinearGradient shimmerGradient;
    public final Matrix shimmerMatrix;
    public final Path placeholderPath;
    public final PathInterpolator interpolator;

    public SkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 2500L);
        interpolator = new PathInterpolator(0.333f, 0f, 0.667f, 1f);

        Paint bp = new Paint(Paint.ANTI_ALIAS_FLAG);
        bp.setColor(Color.rgb(243, 244, 246));
        basePaint = bp;

        Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 204 of 255 makes the band about 80% opaque over the base fill; the paint's alpha
        // still applies once onDraw sets the shader.
        sp.setAlpha(204);
        shimmerPaint = sp;

        // The gradient is 201.6 units wide and centered on x 0. onDraw shifts it with
        // shimmerMatrix instead of creating a new shader each frame.
        shimmerGradient = new LinearGradient(
                -100.8f, 0f, 100.8f, 0f,
                Color.rgb(243, 244, 246), Color.rgb(218, 224, 231), Shader.TileMode.CLAMP
        );
        shimmerMatrix = new Matrix();

        Path path = new Path();
        Path.Direction d = Path.Direction.CW;
        // All six shapes lie inside x 0..335 and y 0..646, the box that onDraw scales to fit: two
        // rows of two 162-wide tiles, then two full-width cards.
        path.addRoundRect(new RectF(0f, 0f, 162f, 60f), 12f, 12f, d);
        path.addRoundRect(new RectF(173f, 0f, 335f, 60f), 12f, 12f, d);
        path.addRoundRect(new RectF(0f, 76f, 162f, 136f), 12f, 12f, d);
        path.addRoundRect(new RectF(173f, 76f, 335f, 136f), 12f, 12f, d);
        path.addRoundRect(new RectF(0f, 176f, 335f, 391f), 14f, 14f, d);
        path.addRoundRect(new RectF(0f, 431f, 335f, 646f), 14f, 14f, d);
        placeholderPath = path;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint aBasePaint = basePaint;
        Paint aShimmerPaint = shimmerPaint;
        LinearGradient aShimmerGradient = shimmerGradient;
        Matrix aShimmerMatrix = shimmerMatrix;
        Path aPath = placeholderPath;

        super.onDraw(canvas);
        // For a 670 by 646 view, scale is min(2, 1) = 1 and the box is centered with tx 167.5 and
        // ty 0. An empty view gives scale 0 and draws nothing.
        float scale = Math.min((float) getWidth() / 335f, (float) getHeight() / 646f);
        if (scale <= 0f) return;

        float tx = (getWidth() - (335f * scale)) / 2f;
        float ty = (getHeight() - (646f * scale)) / 2f;

        int canvasState = canvas.save();
        try {
            canvas.translate(tx, ty);
            int scaleState = canvas.save();
            try {
                canvas.scale(scale, scale, 0f, 0f);
                canvas.drawPath(aPath, aBasePaint);

                // The shimmer band sweeps across during the first 40% of the cycle.
                float prog = getAnimationProgress() / 0.4f;
                // After 40% of the cycle, prog stays at 1, so the band rests past the right edge
                // until the cycle restarts.
                if (prog > 1f) prog = 1f;
                // tx2 moves from -106.2, where the band's right edge sits at -5.4, to 439.8, where
                // its left edge sits at 339. The band therefore starts and ends fully outside the
                // shapes, which span x 0..335.
                float tx2 = -106.2f + 546f * interpolator.getInterpolation(prog);

                // Moving the gradient by tx2 keeps its colors aligned with the rectangle drawn
                // below, which covers the same 201.6 units around tx2.
                aShimmerMatrix.setTranslate(tx2, 0f);
                aShimmerGradient.setLocalMatrix(aShimmerMatrix);
                aShimmerPaint.setShader(aShimmerGradient);

                int clipState = canvas.save();
                try {
                    // Clipping to the placeholder path limits the band to the rounded shapes;
                    // restoreToCount removes the clip before the outer states are restored.
                    canvas.clipPath(aPath);
                    canvas.drawRect(tx2 - 100.8f, 0f, tx2 + 100.8f, 646f, aShimmerPaint);
                } finally {
                    canvas.restoreToCount(clipState);
                }
            } finally {
                canvas.restoreToCount(scaleState);
            }
        } finally {
            canvas.restoreToCount(canvasState);
        }
    }
}
