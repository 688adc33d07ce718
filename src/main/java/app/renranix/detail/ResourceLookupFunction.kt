/*
 * Maps an integer mode to a fixed resource id and passes that id, along with the two call
 * arguments, to StringUtils.resourceId, returning whatever that call gives. It acts as a
 * two-argument function object, so the one-argument constructor sets the arity to 2.
 */
package app.renranix.detail

import util.StringUtils
import kotlin.jvm.internal.Lambda

// Returns the layout resource that belongs to the given mode.
class ResourceLookupFunction : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction, and invoke branches on it on every call.
     */
    val mode: Int

    constructor(mode: Int) : super(2) {
        this.mode = mode
    }

    /**
     * The arity goes straight to Lambda and is not checked against Function2's two parameters.
     */
    constructor(arity: Int, mode: Int) : super(arity) {
        this.mode = mode
    }

    /**
     * The second argument must be a Number, since every branch casts it. Mode 0 has its own id,
     * and modes 1 to 28 come in consecutive pairs that share one id; for example, 3 and 4 both
     * pass 2131558582, and the pairs 17/18 and 21/22 pass the same id as each other. Any other
     * mode, negatives included, takes the else id.
     */
    override fun invoke(receiver: Any?, type: Any?): Any? = when (mode) {
        0 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558625)
        1 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558581)
        2 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558581)
        3 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558582)
        4 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558582)
        5 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558586)
        6 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558586)
        7 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558587)
        8 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558587)
        9 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558584)
        10 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558584)
        11 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558585)
        12 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558585)
        13 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558583)
        14 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558583)
        15 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558562)
        16 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558562)
        17 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558596)
        18 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558596)
        19 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558563)
        20 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558563)
        21 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558596)
        22 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558596)
        23 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558616)
        24 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558616)
        25 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558621)
        26 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558621)
        27 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558598)
        28 -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558598)
        else -> StringUtils.resourceId(type as Number, receiver, "\$this\$null", 2131558557)
    }
}
