/*
 * Exception whose text is held in its own msg property.
 */
package com.welbeno.common.api

class FlowException(val msg: String) : Exception()
