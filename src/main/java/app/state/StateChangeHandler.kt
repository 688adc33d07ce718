package app.state

import com.drake.statelayout.StateChangedHandler

/** The home feed's state switcher: puts the shown state's view in and takes the previous one out. */
class StateChangeHandler : StateChangedHandler
