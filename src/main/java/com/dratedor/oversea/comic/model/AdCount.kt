/*
 * Has one field that defaults to zero, so AdCount() with no arguments reports 0.
 */
package com.dratedor.oversea.comic.model

data class AdCount(
    val surplusNum: Int = 0//剩余次数
)
