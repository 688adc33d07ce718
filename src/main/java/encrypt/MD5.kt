package encrypt

import hash.Md5Util

/** The MD5 digest of this string, as 32 lowercase hex digits. */
fun String.MD5(): String = Md5Util.md5(this)
