/*
 * Ignores both arguments and always returns the layout value it was built with.
 */
package at.will.play.aichat.ui

class ChatItemLayout9(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
