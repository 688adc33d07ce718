/*
 * Restarts the config fetch through fetchConfigWithRetry with this initializer and the retryFrom
 * value.
 */
package app.launcher

internal suspend fun LauncherInitializer.refetchConfigOnError(error: Exception, retryFrom: Int) {
                    LauncherInitializer.fetchConfigWithRetry(this, retryFrom)
                }
