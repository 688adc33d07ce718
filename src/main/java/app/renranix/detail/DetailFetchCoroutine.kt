package app.renranix.detail

// Mode 0 loads the comic detail, any other mode its chapters.
suspend fun detailFetchCoroutine(viewModel: RenraNixDetailViewModel, comicId: String, mode: Int): Any? {
    // The result is returned untyped; the caller must cast it to match the mode.
    return when (mode) {
        0 -> viewModel.repository.fetchDetail(comicId)
        else -> viewModel.repository.fetchChapters(comicId)
    }
}
