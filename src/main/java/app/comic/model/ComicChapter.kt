package app.comic.model

data class ComicChapter(

    val position: Int,
    val title: String,
    val content: List<ComicImage>
) {
    // Hashing and printing use the order title, content, position
    override fun hashCode(): Int = (title.hashCode() * 31 + content.hashCode()) * 31 + position.hashCode()

    override fun toString(): String = "ComicChapter(title=$title, content=$content, position=$position)"
}
