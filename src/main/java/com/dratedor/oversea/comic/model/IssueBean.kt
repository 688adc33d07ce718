/*
 * Mutable holder of a nullable IssueItem list, defaulting to an empty list.
 */
package com.dratedor.oversea.comic.model

data class IssueBean(var question: List<IssueItem>? = emptyList())
