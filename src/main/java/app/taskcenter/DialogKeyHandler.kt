package app.taskcenter

/** The bind-email dialog's controller (TaskDialogFactory kind 0); the dialog only holds it. */
class DialogKeyHandler : TaskController
