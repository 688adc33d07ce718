// Stand-in for an unidentified library's result holder whose value branch 11 of the R8-merged
// platform.TabConfigStrategy reads.
package tasks

open class TaskResult(@JvmField val value: Any?)
