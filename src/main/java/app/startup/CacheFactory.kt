/*
 * Builds one of two Coil image caches on demand: kind 0 yields a memory cache and any other kind a
 * disk cache, returned as Any so the caller casts it to the type it expects. Each invoke builds a
 * new instance and nothing is kept between calls.
 */
package app.startup

import android.content.Context
import android.os.StatFs
import com.dratedor.oversea.comic.App
import kotlinx.coroutines.Dispatchers
import coil.disk.DiskCache
import coil.memory.MemoryCache
import okio.FileSystem
import okio.Path.Companion.toOkioPath

class CacheFactory(
    val app: App,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val context: Context = app
        return when (kind) {
            0 -> {
                val builder = MemoryCache.Builder(context)
                // Caps the memory cache at a quarter of the memory Coil computes as available to
                // the app.
                builder.maxSizePercent(0.25)
                builder.build()
            }
            else -> {
                val fileSystem = FileSystem.SYSTEM
                val cleanupDispatcher = Dispatchers.IO
                val cacheDir = context.cacheDir
                // Images are stored under image_cache inside the app's cache directory, and disk
                // cleanup runs on the IO dispatcher.
                val directory = cacheDir.resolve("image_cache").toOkioPath()
                val maxSize: Long
                // The size fraction is zero, so the fixed size below is used
                if (0.0 > 0.0) {
                    var size = 10485760L
                    try {
                        val dir = directory.toFile()
                        dir.mkdir()
                        val absolutePath = dir.absolutePath
                        val stats = StatFs(absolutePath)
                        size = (0.0 * stats.blockCountLong * stats.blockSizeLong).toLong().coerceIn(
                            10485760L,
                            262144000L,
                        )
                    } catch (e: Exception) {
                    }
                    maxSize = size
                } else {
                    // 268435456 bytes is 256 MiB, that is 256 × 1024 × 1024.
                    maxSize = 268435456L
                }
                DiskCache.Builder().directory(directory).fileSystem(fileSystem).maxSizeBytes(maxSize).cleanupDispatcher(cleanupDispatcher).build()
            }
        }
    }
}
