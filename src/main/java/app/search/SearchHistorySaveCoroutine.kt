package app.search

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

/*
* 解析：
* saveTips 把检查结果和关键词一起发给 keywordState 的观察者
* */
suspend fun SearchViewModel.saveTips(accepted: Boolean, keyword: String) {
    // Always published as [accepted, keyword], the shape SearchActivityHandler variant 5 reads by
    // index.
    _keywordState.value = listOf(accepted, keyword)
}

/*
* 解析：
* 以 key 为名写入一个布尔偏好值。
* */
suspend fun MutablePreferences.saveBoolean(key: String, value: Boolean) {
    set(booleanPreferencesKey(key), value)
}
