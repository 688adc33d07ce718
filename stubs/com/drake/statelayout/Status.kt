// Stand-in for com.drake.statelayout.Status of StateLayout (com.github.liangjingkanji:StateLayout),
// which no registry serves here.
package com.drake.statelayout

/** The states a StateLayout shows. */
enum class Status {
    LOADING, EMPTY, ERROR, CONTENT
}
