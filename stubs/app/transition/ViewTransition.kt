// Stand-in for an unknown library's internal visibility transition (a loading view's show/hide);
// only that library runs the branch that builds it.
package app.transition

import androidx.transition.Fade

/** Fades views in and out; [fractionParams] and [flagParams] are kept as given. */
class ViewTransition(val fractionParams: FractionParams, val flagParams: FlagParams) : Fade()
