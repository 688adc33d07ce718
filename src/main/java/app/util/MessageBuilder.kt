package app.util

/** PrefKeys keeps one as its workerPool; nothing reads it past construction. */
class MessageBuilder(val size: Int)
