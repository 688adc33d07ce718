/*
 * Turns a fixed case index into one resource id constant. It returns whatever
 * StringUtils.resourceId gives for p1, p0 and that constant.
 */
package app.home2

import util.StringUtils

class ResourceIdFunction(private val caseIndex: Int) : (Any?, Any?) -> Any? {
    // Checks the receiver and returns the resource id for this case
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Cases 0 through 11 each have their own constant. Any other index, including a negative
        // one, takes the else constant.
        return when (caseIndex) {
            // p1 must be a Number, because a null or any other type makes the cast fail before
            // resourceId runs. p0 is passed on uncast.
            0 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558577)
            1 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558573)
            2 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558578)
            3 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558571)
            4 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558575)
            5 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558579)
            6 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558557)
            7 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558567)
            8 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558569)
            9 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558574)
            10 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558576)
            11 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558570)
            else -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558596)
        }
    }
}
