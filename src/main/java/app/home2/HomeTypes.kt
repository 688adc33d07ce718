/*
 * Hands the feed adapter's setup to HomeItemClickAction kind 8, with this adapter and the
 * fragment's list.
 */
package app.home2

import com.drake.brv.BindingAdapter

/**
 * Sets the home feed's adapter up: its row types with their layouts and its create/bind blocks
 * (HomeItemClickAction's setup branch), for the fragment's list.
 */
fun BindingAdapter.bindHomeTypes(fragment: HomeFragment) {
    HomeItemClickAction(fragment, 8)(this, fragment.binding.rv)
}
