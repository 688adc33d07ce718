// Stand-in for an unidentified library type that is only the ignored argument of one constructor of the
// R8-merged platform.TabConfigStrategy (kind 25).
package messaging

open class MessageBuilder
