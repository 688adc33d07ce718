package app.update

import android.content.Context
import android.widget.Toast

/** Shows [text] in a long toast. */
fun Context.showLongToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}
