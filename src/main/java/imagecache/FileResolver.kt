/*
 * Resolves an image_cache subdirectory under a directory without creating it on disk.
 */
package imagecache

import java.io.File

val File.diskDir: File
    get() = resolve("image_cache")
