// Stand-in for the Facebook SDK's codeless event mapping (com.facebook.appevents.codeless.internal.
// EventBinding, PathComponent, ParameterComponent), which app.shake.SharedUtils parses from the mapping
// JSON. Facebook is not rebuilt: the mapping is only held.
package com.facebook.appevents.codeless.internal

import org.json.JSONObject

/** One codeless event: which view path fires it, and the parameters read from the screen. */
class EventBinding(
    val eventName: String,
    val method: MappingMethod,
    val type: ActionType,
    val appVersion: String,
    val viewPath: List<PathComponent>,
    val viewParameters: List<ParameterComponent>,
    val componentId: String,
    val pathType: String,
    val activityName: String,
) {
    enum class MappingMethod { MANUAL, INFERENCE }

    enum class ActionType { CLICK, SELECTED, TEXT_CHANGED }
}

/** One step of a view path, read from its JSON entry. */
class PathComponent(component: JSONObject) {
    val className: String = component.getString("class_name")
    val index: Int = component.optInt("index", -1)
    val id: Int = component.optInt("id")
    val text: String = component.optString("text")
    /**
     * Unlike the SDK's class, description, hint and match_bitmask are not read here.
     */
    val tag: String = component.optString("tag")
}

/** One parameter of an event: its name, a fixed value or a path to the view that holds it. */
class ParameterComponent(component: JSONObject) {
    val name: String = component.getString("name")
    val value: String = component.optString("value")
    /**
     * The SDK's class also reads path_type, which this stub leaves out.
     */
    val path: List<PathComponent> = component.optJSONArray("path")?.let { array ->
        (0 until array.length()).map { PathComponent(array.getJSONObject(it)) }
    } ?: emptyList()
}
