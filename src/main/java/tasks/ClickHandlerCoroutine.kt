/*
 * Runs when the login popup starts. It reads the agreement flag from the preferences and stores it
 * in the BooleanRef that the popup's click handlers share. It then mirrors the flag into
 * AccountSession.state.
 */
package tasks

import app.ui.binding.SwitchableLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import prefs.PrefKeys
import session.AccountSession

/**
 * A login popup's start ([kind] 9): reads whether the user already agreed to the sign-in terms
 * (s_app_is_agree_privacy_login) into [agreed], which its option clicks read, and shows it.
 */
class ClickHandlerCoroutine(
    private val agreed: Ref.BooleanRef,
    private val binding: SwitchableLayoutBinding,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the flow gives a value and then stops collecting. With nothing
        // saved, the value is the false default.
        agreed.element = PrefKeys.flow(false, "s_app_is_agree_privacy_login").first()
        // Publishes the same value, so observers of AccountSession.state see the agreement without
        // reading the preference again.
        AccountSession.state.value = agreed.element
    }
}
