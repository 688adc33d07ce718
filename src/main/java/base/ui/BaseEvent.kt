/*
 * Event delivered to the onEvent handlers, with an integer code and optional payload.
 */
package base.ui

data class BaseEvent(val code: Int, val data: Any?)
