/*
 * Single-method callback that receives one LogInfo record per call.
 */
package at.will.play.aichat.log

interface LogHook {
    fun hook(info: LogInfo)
}
