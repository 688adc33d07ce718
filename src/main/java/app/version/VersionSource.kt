package app.version

import android.content.Context
import com.google.firebase.platforminfo.LibraryVersionComponent

/** A version extractor that says which value it reads ([type]: 7 target SDK, 8 min SDK, 9 device form, else installer). */
interface VersionSource : LibraryVersionComponent.VersionExtractor<Context> {
    val type: Int
}
