package span

/** Where [AlignedImageSpan] places its image against the line's text. */
enum class Alignment {
    /** The image's bottom sits on the baseline. */
    ABOVE_BASELINE,

    /** The image is centred on the text's ascent-to-descent middle. */
    CENTER_TEXT,

    /** The image's bottom sits on the text's descent, below the baseline. */
    CENTER_BASELINE,
}
