package app.jobs

import app.reader.ReadChapterViewModel

/**
 * The reader's issue report request: sends the chosen issue types ([ids]) and the user's
 * [description] for the chapter. Kind is kept from the call site; every kind reports.
 */
class ViewModelTask(
    private val viewModel: ReadChapterViewModel,
    private val ids: String,
    private val description: String,
    private val chapterId: String,
    continuation: Any?,
    private val kind: Int
) : suspend () -> Any? {
    // ReaderNavigator.reportIssue(a, b, c) sends chapter_id = c, issue_type = a, issue_desc = b.
    override suspend fun invoke(): Any? = viewModel.chapterRepository.reportIssue(ids, description, chapterId)
}
