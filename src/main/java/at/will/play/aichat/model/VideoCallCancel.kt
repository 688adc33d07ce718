/*
 * Declares a memberless singleton, so the only state it carries is which object it is.
 */
package at.will.play.aichat.model

object VideoCallCancel
