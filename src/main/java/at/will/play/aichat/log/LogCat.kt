package at.will.play.aichat.log

import android.util.Log

/**
 * The chat module's log. Each message is handed to the hooks the host added (a hook may change the
 * LogInfo it gets), then written to android.util.Log under its tag.
 */
object LogCat {

    enum class Type { VERBOSE, DEBUG, INFO, WARN, ERROR, WTF }

    private val hooks = ArrayList<LogHook>()

    fun addHook(hook: LogHook) {
        hooks.add(hook)
    }

    fun d(msg: Any?, tag: String = "LogCat") = print(Type.DEBUG, msg, tag)

    fun e(msg: Any?, tag: String = "LogCat", tr: Throwable? = null) = print(Type.ERROR, msg, tag, tr)

    private fun print(type: Type, msg: Any?, tag: String, tr: Throwable? = null) {
        val info = LogInfo(type, msg?.toString(), tag, tr)
        for (hook in hooks) hook.hook(info)
        val priority = when (info.type) {
            Type.VERBOSE -> Log.VERBOSE
            Type.DEBUG -> Log.DEBUG
            Type.INFO -> Log.INFO
            Type.WARN -> Log.WARN
            Type.ERROR, Type.WTF -> Log.ERROR
        }
        val text = info.msg.orEmpty() + (info.tr?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, info.tag, text)
    }
}
