/*
 * Applies one heartbeat tag to the store's data as an update function over a DataStoreResult. If
 * the tag equals the last recorded tag, it is only moved from the set that holds it into the
 * tagSetKey set. Otherwise the tag is added to that set, the counter under countKey goes up by one
 * and the tag becomes the last-used value. When the counter stands at 29, the smallest stored tag
 * is evicted first. The locks are on store, the same monitor HeartBeatStore uses.
 */
package app.heartbeat

import app.datastore.DataStoreResult
import app.datastore.PreferenceKey
import init.tasks.setKey

class HeartBeatUpdater(
    private val store: HeartBeatStore,
    private val tag: String,
    private val excludedTag: String,
    private val tagSetKey: PreferenceKey<MutableSet<String>>
) : Function1<DataStoreResult, Any?> {

    override fun invoke(data: DataStoreResult) :Any? {
        val lastSentDate = data.get(HeartBeatStore.lastUsedDateKey, "")

        // On a repeat of the last tag, the counter and last-used value stay unchanged; only set
        // membership can change.
        if (lastSentDate == tag) {
            val keyToRemove = store.findKeyForTag(data, tag)

            // Nothing to move when the tag is not stored or already sits under the excluded key
            if (keyToRemove == null || keyToRemove.name == excludedTag) {
                return null
            }

            synchronized(store) {
                store.removeTag(data, tag)
                val currentTags = data.get(tagSetKey, HashSet())
                val newTags = HashSet(currentTags)
                newTags.add(tag)
                data.set(tagSetKey, newTags)
            }
            return null
        }

        var usageCount = data.get(HeartBeatStore.countKey, 0L)

        // Eviction runs only when the counter is exactly 29. For example, 29 drops to 28 here and
        // rises to 29 again below, so this path never takes the counter past 29.
        if (usageCount + 1 == 30L) {
            synchronized(store) {
                val currentCount = data.get(HeartBeatStore.countKey, 0L)
                var targetKey = ""
                var boundaryTag: String? = null
                var sourceSet: MutableSet<String> = HashSet()

                val entries = data.asMap().entries.iterator()
                while (entries.hasNext()) {
                    val entry = entries.next()
                    val value = entry.value
                    if (value !is Set<*>) continue

                    @Suppress("UNCHECKED_CAST")
                    val stringSet = value as MutableSet<String>

                    // Finding the lexicographically smallest tag across all sets
                    for (streamTag in stringSet) {
                        // compareTo uses string order, so the smallest tag across all sets wins;
                        // on ties the first one found is kept.
                        if (boundaryTag == null || boundaryTag.compareTo(streamTag) > 0) {
                            targetKey = entry.key.name
                            boundaryTag = streamTag
                            sourceSet = stringSet
                        }
                    }
                }

                // Drop the oldest tag once the stored count would reach 30
                val updatedSet = HashSet(sourceSet)
                updatedSet.remove(boundaryTag)

                // Key object reconstructed via setKey(targetKey)
                data.set(setKey(targetKey), updatedSet)

                usageCount = currentCount - 1
                data.set(HeartBeatStore.countKey, usageCount)
            }
        }

        // Adds the tag to the tagSetKey set through a copy, then writes the counter plus one and
        // records the tag as the last-used value.
        val tagsForTodayRaw = data.get(tagSetKey, HashSet<String>())
        val tagsForToday = HashSet(tagsForTodayRaw)
        tagsForToday.add(tag)

        data.set(tagSetKey, tagsForToday)

        val nextUsageCount = usageCount + 1
        data.set(HeartBeatStore.countKey, nextUsageCount)
        data.set(HeartBeatStore.lastUsedDateKey, tag)

        return null
    }
}
