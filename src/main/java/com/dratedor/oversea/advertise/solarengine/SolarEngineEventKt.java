/*
 * Builds a SolarEngineAttributionDeepLink from attribution data. It returns null unless
 * client_custom_params_1 holds a positive integer comic id. Otherwise it packs the first usable
 * value among four attribution keys into a length-prefixed token. The JSON overload copies the
 * five relevant keys into an ordered map and delegates to the map overload.
 */
package com.dratedor.oversea.advertise.solarengine;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class SolarEngineEventKt {
    // Returns the trimmed id when it parses to a positive integer, otherwise null.
    public static final String normalizeSolarEngineComicId(String comicId) {
        // A null id becomes an empty string, which fails the integer parse below. For example, "
        // 42 " trims to "42".
        String trimmed = comicId != null ? StringsKt.trim(comicId).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        // toIntOrNull yields null for non-digits or values beyond the int range. With the positive
        // check, "0", "-3" and "abc" all return null.
        Number number = StringsKt.toIntOrNull(trimmed);
        if (number != null && number.intValue() > 0) {
            return trimmed;
        }
        return null;
    }

    public static final SolarEngineAttributionDeepLink parseSolarEngineAttributionDeepLink(Map<String, String> data) {
        String normalizeSolarEngineComicId = normalizeSolarEngineComicId(data.get("client_custom_params_1"));
        if (normalizeSolarEngineComicId == null) {
            return null;
        }
        // The first non-blank attribution value is encoded as "key:length:value".
        String str = null;
        // List order sets priority: click_id wins over callback_id, and so on down to
        // attribution_time.
        for (String key : CollectionsKt.listOf("click_id", "callback_id", "request_id", "attribution_time")) {
            String value = data.get(key);
            if (value == null) {
                value = "";
            }
            String trimmed = StringsKt.trim(value).toString();
            // A value of "null" in any letter case is treated as missing, just like blank text.
            if (trimmed.length() <= 0 || trimmed.equalsIgnoreCase("null")) {
                trimmed = null;
            }
            // With click_id "abc" this gives "click_id:3:abc". The length lets a reader split the
            // value even if it contains colons.
            String str3 = trimmed != null ? key + ":" + trimmed.length() + ":" + trimmed : null;
            if (str3 != null) {
                str = str3;
                break;
            }
        }
        // When none of the four keys has a usable value, the token is the empty string rather than
        // null.
        return new SolarEngineAttributionDeepLink(normalizeSolarEngineComicId, str == null ? "" : str);
    }

    public static final SolarEngineAttributionDeepLink parseSolarEngineAttributionDeepLink(JSONObject json) {
        Iterable<String> iterable = CollectionsKt.listOf("client_custom_params_1", "click_id", "callback_id", "request_id", "attribution_time");
        // Sizes the map for five entries, with a floor of 16 buckets.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Map<String, String> linkedHashMap = new LinkedHashMap<>(mapCapacity < 16 ? 16 : mapCapacity);
        for (String next : iterable) {
            // optString gives an empty string for absent keys, so every key is present in the map.
            linkedHashMap.put(next, json.optString(next));
        }
        return parseSolarEngineAttributionDeepLink(linkedHashMap);
    }
}
