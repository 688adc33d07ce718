package callback

/**
 * A hook the chat module's host fills in with two arguments: AiChatHelper.goToVipActivity gets the
 * activity and where the VIP page was asked from ("voice", "video"); AiChatHelper.advertiseManager
 * gets an event kind ("pageShow", "pageClick", "giftGive"...) and its parameters as a Map.
 */
typealias Navigator = (Any?, Any?) -> Unit
