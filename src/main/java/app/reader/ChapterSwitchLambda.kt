/*
 * Runs one repository action chosen by switchType: 0 emits true on unlockFlow, 1 awaits the
 * connection, and anything else emits true on balanceFlow.
 */
package app.reader

class ChapterSwitchLambda(
    private val switchType: Int,
    private val repository: ComicRepository
) {
    suspend operator fun invoke(): Any? {
        return when (switchType) {
            0 -> repository.unlockFlow.emit(true)
            1 -> repository.connection.awaitConnection()
            else -> repository.balanceFlow.emit(true)
        }
    }
}
