/*
 * Declares the callback type and the constructor marker that FunctionWrapper uses.
 */
package app.action

/** A one-argument callback; FunctionWrapper's default kind calls it with null. */
fun interface ActionCallback {
    fun invoke(arg: Any?): Any?
}

/** Only marks the FunctionWrapper(ActionCallback, ActionRequest) constructor; it carries nothing. */
class ActionRequest
