/*
 * Turns a fixed case index into one resource id constant. It returns the result of
 * StringUtils.resourceId on the two arguments and that constant.
 */
package app.home2

import util.StringUtils

/**
 * caseIndex is set once, so every call on one instance goes through the same branch.
 */
class StringResourceFunction(private val caseIndex: Int) : (Any?, Any?) -> Any? {
    /** As the type pools' callers build it, with the lambda's arity first. */
    constructor(arity: Int, caseIndex: Int) : this(caseIndex)

    // Checks the receiver and returns the resource id for this case
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Most cases come in pairs that share one constant. Cases 11 through 14 share one, and
        // case 0 stands alone. Indexes above 28 or below 0 take the else constant.
        return when (caseIndex) {
            // A null or non-Number p1 fails the cast in every branch.
            0 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558598)
            1, 2 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558572)
            3, 4 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558591)
            5, 6 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558597)
            7, 8 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558559)
            9, 10 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558556)
            11, 12, 13, 14 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558560)
            15, 16 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558580)
            17, 18 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558596)
            19, 20 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558622)
            21, 22 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558626)
            23, 24 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558627)
            25, 26 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558623)
            27, 28 -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558624)
            else -> StringUtils.resourceId(p1 as Number, p0, "\$this\$null", 2131558625)
        }
    }
}
