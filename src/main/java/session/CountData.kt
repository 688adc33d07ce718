/*
 * A LiveData holding one count; update can post from any thread, and posts made in quick
 * succession keep only the last value.
 */
package session

import androidx.lifecycle.MutableLiveData

/** A count the library's tab titles follow (how many rows a list has); [update] posts a new one. */
class CountData : MutableLiveData<Int>() {
    fun update(count: Int) {
        postValue(count)
    }
}
