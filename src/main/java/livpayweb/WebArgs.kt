/*
 * Each property is a function that reads its value from a new LoginResultSupplier on every call;
 * nothing is cached here.
 */
package livpayweb

import app.animation.LoginResultSupplier

/** The LivPay checkout page's title and address, read from the current pay task when first used. */
object WebArgs {
    val title: () -> String = { LoginResultSupplier(1).invoke() as String }
    val url: () -> String = { LoginResultSupplier(2).invoke() as String }
}
