/*
 * Delegates a config refetch to the static fetchConfigWithRetry, passing this initializer and the
 * from value unchanged.
 */
package app.launcher

internal suspend fun LauncherInitializer.refetchConfig(from: Int) {
        LauncherInitializer.fetchConfigWithRetry(this, from)
    }
