/*
 * Holds an icon, title and description, all required and immutable.
 */
package com.dratedor.oversea.comic.model.adapter

data class VipBenefitDesc(val icon: Int, val title: String, val desc: String)
