package at.will.play.aichat.model

/** The user that the chat API's mine/referred-user returns: the same fields as [ChatUser]. */
typealias User = ChatUser
