/*
 * Ignores its argument and emits into a view-model flow chosen by type; balanceFlow gets true for
 * 2 and false for any other value.
 */
package app.reader

internal class ToggleSuspendLambda(private val service: ReadChapterViewModel, private val type: Int): suspend (Any?) -> Unit {

    override suspend fun invoke(p1: Any?) = when (type) {
        0 -> service.unlockFlow.emit(true)
        // Sends an InitialData with every list empty, the loaded flag false and the rest null.
        1 -> service.eventChannel.emit(InitialData(emptyList(), emptyList(), false,
            emptyList(), null,null, null, null, null))
        2 -> service.balanceFlow.emit(true)
        else -> service.balanceFlow.emit(false)
    }
}
