package app.widget

/** Direction lock of a drag on IconProgressBar: just pressed, then horizontal or vertical. */
enum class DragState {
    DOWN,
    HORIZONTAL,
    VERTICAL
}
