package app.renranix.detail

// Mode 0 marks the chapter as read, any other mode publishes the read event.
suspend fun readStateCoroutine(viewModel: RenraNixDetailViewModel, comicId: String, chapterId: String, mode: Int): Any? {
    // Mode 0 writes to the repository; other modes emit to the flow, suspending until collectors
    // receive it.
    return when (mode) {
        0 -> viewModel.repository.markRead(comicId, chapterId)
        else -> viewModel.remoteService.emit(mapOf("result" to true, "comicId" to comicId, "chapterId" to chapterId))
    }
}
