/*
 * Reports an application-not-responding state for this process. reportMainThreadStack asks
 * ActivityManager for the processes in an error state. For each NOT_RESPONDING entry with this
 * process's uid, it turns the main thread's current stack trace into a JSON array string and sends
 * it, with the entry's short message, through AnrLog. ExceptionGuard can skip the whole check, and
 * any Throwable thrown during it is passed to ExceptionGuard.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.ExceptionGuard
import app.log.AnrLog
import app.tasks.RecentStacks
import app.util.Md5Util
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    private val uid = Process.myUid()
    private val sch: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastStack = ""
    private val recentStacks = RecentStacks(4)

    fun reportMainThreadStack(am: ActivityManager?) {
        if (ExceptionGuard.isSuppressed(AnrDetector::class.java) || am == null) return
        try {
            am.processesInErrorState?.forEach {
                if (it.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || it.uid != uid) return@forEach
                val mainThread = Looper.getMainLooper().thread
                val stacks = JSONArray().also { array ->
                    mainThread.stackTrace.forEach { stack -> array.put(stack.toString()) }
                }.toString()
                //过滤堆栈重复
                if (lastStack == stacks || !Md5Util.isTrackable(mainThread)) return@forEach
                // lastStack holds the last JSON that was sent, so an identical main-thread stack
                // seen on a later call is not sent again.
                lastStack = stacks
                AnrLog.create(it.shortMsg, stacks).send()
            }
        } catch (error: Throwable) {
            ExceptionGuard.report(error, AnrDetector::class.java)
        }
    }
}
