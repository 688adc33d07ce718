/*
 * Holds chat setup data as immutable values: free counts and consumption amounts per feature,
 * lead-character text, a chat history list and a nested role profile.
 */
package at.will.play.aichat.model

data class InitInfo(
    val accompanyFreeNum: Int,
    val bgChat: String,
    val comicId: Int,
    val comicName: String,
    val dialogueFreeNum: Int,
    val femaleLeadInfo: String,
    val openRemark: String,
    val sleepyFreeNum: Int,
    val textFreeNum: Int,
    val videoFreeNum: Int,
    val intimacy: Int,
    val textConsumption: Int,
    val accompanyConsumption: Int,
    val videoConsumption: Int,
    val sleepyConsumption: Int,
    val dialogueConsumption: Int,
    val femaleLeadName: String,
    val chatRecord: List<HistoryMsg>,
    val privateImgUnlockIntimacy: Int,
    val femaleLeadAvatar: String,
    val heroineInfo: RoleInfo ,
) {
    /**
     * One entry of chatRecord; all three strings lack defaults, so each must be given.
     */
    data class HistoryMsg(
        val role: String,
        val content: String,
        val type: String
    )
    /**
     * Every field defaults to an empty string, so RoleInfo() yields a blank profile.
     */
    data class RoleInfo(
        val avatar: String = "" ,
        val name: String = "",
        val age: String = "",
        val sex: String = "",
        val occupation: String = "",
        val matrimony: String = ""
    )
}
