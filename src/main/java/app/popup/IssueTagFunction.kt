/*
 * One Function1 whose kind picks its step. Kind 0 reads an IssueTagUi's selected flag, 1 gives its
 * raw id as text, and any other kind tests a String for non-emptiness.
 */
package app.popup

import kotlin.Function1

class IssueTagFunction(private val kind: Int) : Function1<Any?, Any?> {

  companion object {
    val selectedMapper: IssueTagFunction     = IssueTagFunction(0)
    val idMapper:       IssueTagFunction     = IssueTagFunction(1)
    val nonEmptyPredicate: IssueTagFunction  = IssueTagFunction(2)
  }

  override fun invoke(p: Any?): Any? = when (kind) {
    0 -> (p as IssueTagUi).selected
    1 -> (p as IssueTagUi).raw.id.toString()
    else -> (p as String).isNotEmpty()
  }
}
