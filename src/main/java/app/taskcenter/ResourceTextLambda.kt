/*
 * Picks a resource id from kind and passes it to StringUtils.layoutId along with the position, the
 * receiver and the literal text $this$null. Kind 0 has its own id. Kinds 1 and up pair off on
 * shared ids, and kinds 7, 8, 13 and 14 all map to the same one. The result of layoutId is
 * returned unchanged as Any.
 */
package app.taskcenter

import app.util.StringUtils
import kotlin.jvm.internal.Lambda

/**
 * arity is passed straight to the Lambda base class. kind is fixed at construction and only
 * chooses the resource id.
 */
class ResourceTextLambda(
        arity: Int,
        val kind: Int,
) : Lambda<Any>(arity), Function2<Any, Any, Any> {

        /**
         * position must be a Number, otherwise the cast throws ClassCastException. receiver is
         * forwarded without any check.
         */
        override fun invoke(receiver: Any, position: Any): Any {
                return when (kind) {
                        // The escaped dollar signs make the third argument the literal string
                        // $this$null, not a string template.
                        0 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558612)
                        1 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558596)
                        2 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558596)
                        3 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558608)
                        4 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558608)
                        5 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558620)
                        6 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558620)
                        7 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558618)
                        8 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558618)
                        9 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558558)
                        10 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558558)
                        11 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558566)
                        12 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558566)
                        // Kinds 13 and 14 reuse the id of kinds 7 and 8, so all four produce the
                        // same call.
                        13 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558618)
                        14 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558618)
                        15 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558588)
                        16 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558588)
                        17 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558594)
                        18 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558594)
                        // Kind 19 and the else branch share an id. Any kind of 20 or more, or any
                        // negative kind, for example -1, therefore behaves like 19.
                        19 -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558600)
                        else -> StringUtils.layoutId(position as Number, receiver, "\$this\$null", 2131558600)
                }
        }
}
