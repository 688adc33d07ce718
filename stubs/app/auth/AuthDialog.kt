// Stand-in for app.auth.AuthDialog, a dialog class of another build that the shared click handler
// (app.comic.ui.ClickHandler kind 7) casts to; its library is not known. Only cancel() is called.
package app.auth

import android.app.Dialog
import android.content.Context

class AuthDialog(context: Context) : Dialog(context)
