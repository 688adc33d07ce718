// Stand-in for com.petterp.floatingx.assist.FxScopeType (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.assist

/** Where a floating view lives; [hasPermission] scopes need the draw-over-apps permission. */
enum class FxScopeType(val hasPermission: Boolean) {
    /** Over the content of the app's activities, moving with the one in front. */
    APP(false),
}
