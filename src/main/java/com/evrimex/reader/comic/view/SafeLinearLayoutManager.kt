/*
 * Supplies a vertical, non-reversed LinearLayoutManager that subclasses can extend.
 */
package com.evrimex.reader.comic.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false)
