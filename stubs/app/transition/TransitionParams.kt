// Stand-ins for an unknown library's internal transition parameters (a loading view's show/hide
// transition); only that library runs the branch that builds them.
package app.transition

/** The fraction of the transition the fade takes. */
class FractionParams {
    var fraction = 0f
}

/** Whether the scale part of the transition runs. */
class FlagParams {
    var enabled = true
}
