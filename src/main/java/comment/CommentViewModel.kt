package comment

import base.ui.BaseViewModel

/** The VIP page's buyer comments; the page loads them through its VipViewModel, so this holds nothing. */
class CommentViewModel : BaseViewModel()
