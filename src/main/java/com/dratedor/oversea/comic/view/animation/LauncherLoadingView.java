/*
 * Draws a loading animation that strokes a moving stretch of one long cubic Bézier path. The
 * constructor parses the path data once and wraps the result in a PathMeasure. Each onDraw reads
 * the base class's animation progress and eases it into a start and an end fraction along the
 * path. It copies that stretch into the reused segment path and strokes it with a gradient paint,
 * after fitting a 1920 by 1080 design space into the view.
 */
package com.dratedor.oversea.comic.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.PathParser;

import unnamed.Failures;
import unnamed.ProgressAnimationView;

public final class LauncherLoadingView extends ProgressAnimationView {

    public final Paint strokePaint;
    /**
     * Scratch path that is refilled on every draw, so no Path is allocated per frame.
     */
    public final Path segment;
    public final PathMeasure pathMeasure;
    public final PathInterpolator interpolator;

    public LauncherLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 2000L);

        String pathData = "\n            M -1322.667,78\n            C -1322.667,78 -448,83 -437.333,79.999\n            C -388.482,66.257 -329.333,43 -306,3\n            C -282.667,-37 -252,-163 -283.333,-163\n            C -320.666,-163 -329.327,60.223 -280.667,61\n            C -249.333,61.5 -240.667,-1.487 -222.196,-1.487\n            C -220.667,-1.487 -221.333,-2 -221.333,-2\n            C -221.333,-2 -230.175,2.301 -230.175,1.491\n            C -248.667,16 -246.349,61 -216.667,61\n            C -174,61 -182,-8 -200.667,-8\n            C -218,-8 -210.666,40.5 -177.333,40.5\n            C -150,40.5 -143.333,-8 -119.333,-8\n            C -100,-8 -97.334,0.5 -97.334,0.5\n            C -97.334,0.5 -98.75,-7.875 -118.917,-7.875\n            C -145.588,-7.875 -152.893,34.114 -148,46.5\n            C -142.667,60 -127.197,67.606 -111.333,45\n            C -104.667,35.5 -105.333,20 -105.333,20\n            C -105.333,20 -104.565,36.752 -100,48\n            C -90.667,71 -68.667,55 -61.333,43.5\n            C -55.526,34.392 -37,-7.75 -17.667,-7.75\n            C -17.667,-7.875 -15.5,-7.375 -15.5,-7.375\n            C -15.5,-7.375 -18.917,-7.688 -18.917,-7.625\n            C -21.419,-7.469 -50.167,3.5 -50.167,35\n            C -50.167,50.5 -41.667,58.279 -34.306,58.279\n            C -18,58.279 -9.224,34.585 -8.667,33.75\n            C 5.666,12.25 47.334,-144.5 14.667,-144.5\n            C -15.334,-144.5 -15.333,0.5 1.334,33\n            C 4.875,39.907 12,57.75 23.333,57.75\n            C 37.001,57.75 62.834,36.25 62.834,-17.75\n            C 62.834,-34.625 51.334,64 77.667,64\n            C 108.334,64 128.333,-13.25 139.333,-13.25\n            C 150.333,-13.25 141,56.75 145.333,56.75\n            C 149.666,56.75 175,-5 193.667,-5\n            C 209,-5 189.667,61 211.333,61\n            C 254.333,61 239.667,-6.75 283.667,-6.75\n            C 294.667,-6.75 303,2.25 303,2.25\n            C 303,2.25 293,-6.75 283.667,-6.75\n            C 251,-6.75 233.249,48.758 264.333,58.75\n            C 269,60.25 293.667,53.25 293.667,17.25\n            C 293.667,3.248 292.667,147.404 292.667,184.5\n            C 292.667,212.5 267.016,251.943 253.333,215\n            C 246.667,197 260,138 282.667,111.5\n            C 300.098,91.122 338.472,23.06 342.333,13.938\n            C 343.999,10 1286.671,12 1286.671,12\n        ";
        Path logoPath = new Path();
        PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathData);
        try {
            PathParser.nodesToPath(nodes, logoPath);
        } catch (RuntimeException e) {
            // fail(...) always throws
            Failures.fail("Error in parsing " + pathData, e);
            throw null;
        }

        segment = new Path();
        // With forceClosed set to false, the path is measured as drawn, so its length covers the
        // open stroke from its first point to its last.
        pathMeasure = new PathMeasure(logoPath, false);
        // Cubic Bézier easing with control points (0.333, 0) and (0.667, 1), which starts and ends
        // slowly; both phases of easeSegment use it.
        interpolator = new PathInterpolator(0.333f, 0f, 0.667f, 1f);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(11f);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        // The shader follows the canvas translate and scale in onDraw, so the gradient runs along
        // x from 0 to 100 in path units. With CLAMP, all of the path left of 0 gets the dark first
        // color and all of it right of 100 gets the last, light color.
        p.setShader(new LinearGradient(
                0f, 0f, 100f, 0f,
                new int[]{Color.rgb(8, 87, 160), Color.rgb(126, 191, 251), Color.rgb(116, 186, 251)},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        ));
        strokePaint = p;
    }

    // Two-phase easing: reaches `fallback` at `pivot`, then 1 at progress 1.
    public final float easeSegment(float progress, float pivot, float fallback) {
        // Each phase rescales its share of progress to 0..1 before easing. The result is therefore
        // 0 at progress 0, exactly fallback at progress == pivot, and 1 at progress 1. Pivot is
        // expected to lie strictly between 0 and 1, as both callers pass.
        if (progress <= pivot) {
            return interpolator.getInterpolation(progress / pivot) * fallback;
        } else {
            return interpolator.getInterpolation((progress - pivot) / (1f - pivot))
                    * (1f - fallback) + fallback;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uniform fit of the 1920 by 1080 design space: a 960 by 1080 view gives min(0.5, 1) =
        // 0.5. A zero-sized view yields 0 and draws nothing.
        float scale = Math.min((float) getWidth() / 1920f, (float) getHeight() / 1080f);
        if (scale <= 0f) return;

        float anim = getAnimationProgress();
        // The tail and the head follow different schedules. The head (endP) reaches 81.05% of the
        // length by a quarter of the cycle, while the tail (startP) stays under 20.6% until three
        // quarters. The visible stretch therefore grows first, then shrinks as the tail catches
        // up.
        float startP = easeSegment(anim, 0.75f, 0.206f);
        float endP = easeSegment(anim, 0.25f, 0.8105f);
        // At progress 0 both values are 0, and at 1 both are 1, so the empty segment at either end
        // of the cycle is skipped. At 0.25, endP is 0.8105 while startP is below 0.206, so a
        // stretch is drawn.
        if (endP <= startP) return;

        // getSegment appends to its destination, so the previous frame's stroke must be cleared
        // first. Passing true for startWithMoveTo makes the stretch begin with its own move.
        segment.reset();
        pathMeasure.getSegment(pathMeasure.getLength() * startP, pathMeasure.getLength() * endP, segment, true);

        // The logo path is centered on the origin, so move the origin to the view center.
        float tx = (1920f * scale) / 2f + (getWidth() - (1920f * scale)) / 2f;
        // The two terms add up to half the view size, so tx and ty always land on the view center,
        // for example ty is 540 for a height of 1080.
        float ty = (1080f * scale) / 2f + (getHeight() - (1080f * scale)) / 2f;

        // Each save is paired with restoreToCount in a finally block, so the canvas matrix is
        // restored for later drawing even if a draw call throws.
        int canvasState = canvas.save();
        canvas.translate(tx, ty);
        try {
            int scaleState = canvas.save();
            // Scaling about the already-translated origin keeps the path's origin at the view
            // center.
            canvas.scale(scale, scale, 0f, 0f);
            try {
                canvas.drawPath(segment, strokePaint);
            } finally {
                canvas.restoreToCount(scaleState);
            }
        } finally {
            canvas.restoreToCount(canvasState);
        }
    }
}
