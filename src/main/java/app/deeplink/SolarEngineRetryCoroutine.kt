/*
 * Emits null on `channelFlow`, and also on `retryFlow` when `needFallback` is true.
 */
package app.deeplink

import app.config.ChannelViewModel

suspend fun emitRetrySignals(viewModel: ChannelViewModel, needFallback: Boolean) {
  val channelFlow = viewModel.channelFlow
  channelFlow.emit(null)
  if (needFallback) {
    val retryFlow = viewModel.retryFlow
    retryFlow.emit(null)
  }
}
