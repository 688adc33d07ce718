/*
 * Loads a local file from disk by wrapping it as a file source, and reports its MIME type and a
 * DISK origin.
 */
package app.imageload

import android.webkit.MimeTypeMap
import files.FilePath
import files.FileSystem
import pathutil.ComicApi
import source.DataOrigin
import source.FileSource
import java.io.File

/**
 * A [Fetcher] that loads files.
 */

class FileFetcher(
    val file: File
) : Fetcher {

    /**
     * The MIME type comes from the text after the last dot, or from an empty extension when there
     * is no dot; unknown extensions give null.
     */
    override suspend fun fetch(): FetchResult {
        val okioFileSystem = FileSystem.SYSTEM
        val separator = FilePath.SEPARATOR
        return LookupKey(
            file = FileSource(
                ComicApi.toFilePath(file),
                okioFileSystem,
                null,
                null
            ),
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.name.substringAfterLast('.', "")),
            dataSource = DataOrigin.DISK
        )
    }
}
