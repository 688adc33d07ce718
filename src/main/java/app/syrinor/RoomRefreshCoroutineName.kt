/*
 * A coroutine context element with a fixed label, stored under the shared KEY; instances compare
 * and hash by that label and print as CoroutineName(label).
 */
package app.syrinor

import app.rank.GalvoRaRepository
import kotlin.coroutines.AbstractCoroutineContextElement

public class RoomRefreshCoroutineName : AbstractCoroutineContextElement(KEY) {
  public companion object {
    @JvmField
    public val KEY: GalvoRaRepository = GalvoRaRepository(11)
  }

  public val name: String = "Room Invalidation Tracker Refresh"

  /**
   * Every instance holds the same constant name, so any two instances are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RoomRefreshCoroutineName) return false
    return name == other.name
  }

  public override fun hashCode(): Int = name.hashCode()

  public override fun toString(): String = "CoroutineName($name)"
}
