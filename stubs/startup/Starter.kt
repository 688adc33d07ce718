// Stand-in for the gate media3 opens once its audio manager is cached (the else kind of
// app.task.DispatchRunnable, an SDK-internal lambda), under the name that file imports.
package startup

fun interface Starter {
    fun start()
}
