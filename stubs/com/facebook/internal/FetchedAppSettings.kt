// Stand-in for the Facebook SDK's fetched app settings (com.facebook.internal.FetchedAppSettings);
// Facebook is not rebuilt, so no settings are fetched and codeless events stay off.
package com.facebook.internal

class FetchedAppSettings(val eventsEnabled: Boolean = false)
