/*
 * Starts the launcher: loadInitialData hands the shared load helper a shelf fetch, a relay onto
 * events, a not-logged-in check and a session step that either loads a token or creates a guest.
 */
package com.dratedor.oversea.comic.ui.launcher

import base.BaseViewModel2
import db.ComicRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LauncherViewModel(val repository: ComicRepository) : BaseViewModel2()
{
	private val mutableEvents = MutableSharedFlow<Any?>()

	/**
	 * There is no replay, so a value emitted while nothing collects is lost.
	 */
	val events = mutableEvents.asSharedFlow()

	fun loadInitialData() {
		load(
			{ repository.loadShelf() },
			{ mutableEvents.emit(it) },
			{ },
			{ },
			{ !repository.isLoggedIn },
			{ if (it != null) repository.loadSessionToken() else repository.createGuest() }
		)
	}
}
