/*
 * Stores nodes and progress and redraws after each setter. onMeasure sets the height to one icon
 * plus vertical padding. onDraw places node i at start plus step times i + 1, so the first node
 * sits one step past the start and not at it.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The timed task's progress (a task row of the task centre): a line with its [Node]s spread evenly
 * along it, the last at its end. [setProgress] counts in nodes (1.5 of three nodes fills half the
 * line): the line is filled up to there, and each node reached shows its pressed icon.
 */
class NodeProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** A node's icon before it is reached and once it is. */
    class Node(val iconResId: Int, val pressResId: Int)

    private var nodes: Array<Node?> = emptyArray()
    private var progress = 0f

    private val density = resources.displayMetrics.density
    private val iconSize = 20 * density
    private val lineHeight = 3 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F0F0F0") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD049") }

    fun setNodes(nodes: Array<Node?>) {
        this.nodes = nodes
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With density 2, this asks for 40 px plus padding, resolved against the parent's spec.
        val height = resolveSize((iconSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val start = paddingLeft.toFloat()
        // The last node's icon ends at the right edge, so the line stops at its centre.
        val end = width - paddingRight - iconSize / 2
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val half = lineHeight / 2
        canvas.drawRect(start, cy - half, end, cy + half, linePaint)
        val count = nodes.size
        // With no nodes, only the empty line is drawn.
        if (count == 0) return
        // Example: start 0, end 300 and three nodes give step 100. Progress 1.5 fills to 150, so
        // node 0 at 100 is reached and node 1 at 200 is not.
        val step = (end - start) / count
        // The fill is clamped to 0..count, but the reached test below uses the raw progress.
        canvas.drawRect(start, cy - half, start + step * progress.coerceIn(0f, count.toFloat()), cy + half, fillPaint)
        nodes.forEachIndexed { index, node ->
            node ?: return@forEachIndexed
            val reached = progress >= index + 1
            // A drawable that cannot be loaded is skipped.
            val icon = ContextCompat.getDrawable(context, if (reached) node.pressResId else node.iconResId)
                ?: return@forEachIndexed
            val cx = start + step * (index + 1)
            val r = iconSize / 2
            icon.setBounds((cx - r).toInt(), (cy - r).toInt(), (cx + r).toInt(), (cy + r).toInt())
            icon.draw(canvas)
        }
    }
}
