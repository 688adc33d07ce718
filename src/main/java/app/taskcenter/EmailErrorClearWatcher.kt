/*
 * Restores the email input's normal text colour on the first edit after the error flag is set. It
 * then clears the flag, so further edits leave the colour alone until the flag is set again.
 */
package app.taskcenter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.EmailDialogBinding
import kotlin.jvm.internal.Ref

class EmailErrorClearWatcher(
        val errorShown: Ref.BooleanRef,
        val binding: EmailDialogBinding,
) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
                // Checking the flag first means the colour is reset once per error and not on
                // every keystroke.
                if (errorShown.element) {
                        errorShown.element = false
                        binding.emailInput.setTextColor(Color.parseColor("#232323"))
                }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
}
