package app.taskcenter

/** What a BaseBindingDialogFragment's controller is: the task centre's email dialog sets one. */
interface TaskController
