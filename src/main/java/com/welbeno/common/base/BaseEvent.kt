/*
 * Mutable event wrapper pairing an integer code with optional data.
 */
package com.welbeno.common.base

data class BaseEvent<T>(var code: Int = 0, var data: T? = null)
