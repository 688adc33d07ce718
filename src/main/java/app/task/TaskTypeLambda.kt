package app.task

/**
 * The row layout of a task-centre or pay-result list's model type, as its setup registers it in BRV's
 * type pools: [kind] picks the list (check-in days 29 and 0, comics 1 and 2, tasks 3 and 4, buyers'
 * comments 5 and 6, the pay result's recommends 15 and 16). Their row layouts are not written yet.
 */
class TaskTypeLambda(arity: Int, private val kind: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int =
        throw IllegalArgumentException("no row layout of kind $kind")
}
