/*
 * Stacks a wrapping group of chip labels above a multi-line EditText. Chips are plain TextViews
 * that setChips replaces as a whole. They take no input and never reach getInputText, which reads
 * only the field.
 */
package com.welbeno.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * A text field with chips above it: the chips show what was picked elsewhere (the issue report's
 * selected tags), the field takes free text.
 */
class ChipEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Wrapping moves chips that overflow the width onto new lines, so the group grows taller
     * instead of clipping them.
     */
    private val chipGroup = FlexboxLayout(context).apply { flexWrap = FlexWrap.WRAP }

    /**
     * The null background drops the EditText's default one. minLines = 3 keeps the field three
     * lines tall even when empty, and TOP|START gravity starts the text at the top of that box
     * rather than its middle.
     */
    val editText: EditText = EditText(context).apply {
        background = null
        minLines = 3
        gravity = android.view.Gravity.TOP or android.view.Gravity.START
        textSize = 14f
    }

    init {
        orientation = VERTICAL
        addView(chipGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    /** Replaces the chips with one per text, in order. */
    fun setChips(chips: List<String>) {
        // Clearing first makes every call a full replacement. An empty list leaves no chips, and a
        // repeated text gives two identical chips.
        chipGroup.removeAllViews()
        chips.forEach { addChip(it) }
    }

    /** The typed text, without the chips. */
    fun getInputText(): String = editText.text?.toString().orEmpty()

    private fun addChip(text: String) {
        val chip = TextView(context).apply {
            this.text = text
            textSize = 12f
            setTextColor(Color.parseColor("#4EA3FC"))
            val padH = ChipEditTextLayoutKt.getDp(8f).toInt()
            val padV = ChipEditTextLayoutKt.getDp(4f).toInt()
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#EAF4FF"))
                cornerRadius = ChipEditTextLayoutKt.getDp(12f)
            }
        }
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins go only on the right and bottom, so chips are spaced within a row and between
        // wrapped rows while the first chip stays flush with the left edge.
        params.setMargins(0, 0, ChipEditTextLayoutKt.getDp(6f).toInt(), ChipEditTextLayoutKt.getDp(6f).toInt())
        chipGroup.addView(chip, FlexboxLayout.LayoutParams(params))
    }
}
