/*
 * Requires an implementing page to expose its GoldViewModel.
 */
package page

import gold.GoldViewModel

/**
 * A page that shows the user's account with its gold; LoginFlowCallback kind 1 reloads it when the
 * user changes.
 */
interface AccountPage {
    val viewModel: GoldViewModel
}
