/*
 * Runs one of fifteen numbered deferred jobs, or a fallback, on a single target object chosen by
 * an integer kind, so one Runnable class can be posted for many unrelated UI and network tasks.
 * Kind 2 does most of the work: it reshapes a logged app event's parameters into server event
 * maps, adds them to a shared pending queue capped at 1000 entries, removes up to 10 from the
 * front, POSTs them as JSON and reports the body and status, or 503, to a callback. Every other
 * kind casts the target to one expected type and makes a few calls on it. Kind 14 posts a new
 * instance with kind 15, which falls into the fallback branch. A target of the wrong type for its
 * kind makes run throw ClassCastException.
 */
package app.dispatch3

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import animators.WidthUpdateListener

import capi.CapiState
import capi.CustomEventField
import capi.CustomEventSection
import capi.EventTransformer
import capi.EventType
import capi.UserDataField

import capiresponse.ResponseCallback

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.evrimex.reader.comic.view.ComicView

import compat.ContextServices

import endicons.DropdownHost
import endicons.ToggleHost

import errors.ErrorFormat

import fieldcodes.FieldCodes

import floating.FloatingHost
import com.petterp.floatingx.FloatingX

import indicator.DrawableHolder

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

import app.reader.ReaderNavigator

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import playback.PlaybackController

import app.popup.ExitRetentionPopup
import app.popup.GoldChapterPayDialog
import app.popup.VipPopup

import recycler.boundAdapter

import sdk.CapiRequest
import sdk.LogLevel
import sdk.RetryTask

import sdkinternal.JsonUtils
import sdkinternal.Logger

import sheets.SideSheetDrag

import streams.StreamUtils

/** Runnable whose work is selected by [kind] and applied to [target]. */
class DelayedAction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Dispatches on kind every time it is called and keeps no state of its own, so the same
     * instance can be posted and run again.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val field = target as View
                // The !! throws NullPointerException if the service lookup returns null;
                // SHOW_IMPLICIT marks the keyboard request as implicit rather than forced.
                ContextServices.getSystemService(field.context, InputMethodManager::class.java)!!
                    .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
            }

            // Kind 1 only hands control to the retry task; the retry behaviour is defined by that
            // task.
            1 -> (target as RetryTask).retry()

            2 -> {
                val event = target as CapiRequest
                // The graph path must split into exactly two parts, as "123/activities" does; a
                // null path or one such as "a/b/c" is logged as a developer error and nothing is
                // queued or sent. The parts are used only for this count check.
                val components: List<String>? = event.graphPath?.split("/")
                if (components == null || components.size != 2) {
                    Logger.log(
                        LogLevel.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        event,
                    )
                } else {
                    // The endpoint is baseUrl + "/capi/" + datasetId + "/events". Credentials are
                    // read once here and again later for the access key.
                    val url =
                        try {
                            CapiState.credentials.baseUrl + "/capi/" + CapiState.credentials.datasetId + "/events"
                        } catch (e: UninitializedPropertyAccessException) {
                            // Credentials that were never assigned surface as
                            // UninitializedPropertyAccessException, which is logged before run
                            // returns without touching the pending queue.
                            Logger.log(
                                LogLevel.DEVELOPER_ERRORS,
                                "CAPITransformerWebRequests",
                                "\n Credentials not initialized Error when logging: \n%s",
                                e,
                            )
                            return
                        }
                    // Converts the app event parameters into Conversions API events
                    var events: List<Map<String, Any>>? = null
                    // With null parameters, events stays null, so nothing is queued and nothing is
                    // sent, even if older events are still pending.
                    val parameters = event.parameters
                    if (parameters != null) {
                        // A mutable copy is needed so the custom events JSON can be added under
                        // "custom_events" and handled by the same key loop as the other
                        // parameters.
                        val req: MutableMap<String, Any> = JsonUtils.jsonObjectToMap(parameters).toMutableMap()
                        req["custom_events"] = event.customEventsJson as Any
                        // The "key : value" text built here is used only for the log line below
                        // and plays no part in the request.
                        val builder = StringBuilder()
                        for (key in req.keys) {
                            builder.append(key)
                            builder.append(" : ")
                            builder.append(req[key])
                            builder.append(System.getProperty("line.separator"))
                        }

                        Logger.log(
                            LogLevel.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n",
                            builder,
                        )

                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val restOfData = LinkedHashMap<String, Any>()
                        // The "event" entry must be a String; if it is missing, the cast throws
                        // before any transform happens.
                        val eventName = req["event"] as String
                        // For example, "CUSTOM_APP_EVENTS" becomes CUSTOM. Any name other than the
                        // two listed becomes OTHER, which skips the whole transform and leaves
                        // events null.
                        val eventType =
                            if (eventName == "MOBILE_APP_INSTALL") {
                                EventType.MOBILE_APP_INSTALL
                            } else if (eventName == "CUSTOM_APP_EVENTS") {
                                EventType.CUSTOM
                            } else {
                                EventType.OTHER
                            }
                        if (eventType != EventType.OTHER) {
                            // Each key is first matched against the UserDataField raw values. Only
                            // keys that match none of them can reach the custom events branch or
                            // the data processing branch.
                            for ((key, value) in req) {
                                val field = UserDataField.values().firstOrNull { it.rawValue == key }
                                if (field != null) {
                                    // A field with no top-level mapping is dropped without any
                                    // log.
                                    val mapping = EventTransformer.topLevelFieldMappings[field]
                                    if (mapping != null) {
                                        // Section 0 holds user data, section 1 app data
                                        when (mapping.section.ordinal) {
                                            // Under USER_DATA the value is a JSON object string
                                            // whose members are merged into userData. Malformed
                                            // JSON is logged and only that entry is skipped.
                                            0 ->
                                                if (field == UserDataField.USER_DATA) {
                                                    try {
                                                        userData.putAll(JsonUtils.jsonObjectToMap(JSONObject(value as String)))
                                                    } catch (e: JSONException) {
                                                        Logger.log(
                                                            LogLevel.APP_EVENTS,
                                                            "AppEventsConversionsAPITransformer",
                                                            "\n transformEvents JSONException: \n%s\n%s",
                                                            value,
                                                            e,
                                                        )
                                                    }
                                                } else {
                                                    // A missing field code, or a code of 0, drops the
                                                    // value. Any other code names the user data key
                                                    // through FieldCodes.rawValueOf.
                                                    val code = EventTransformer.topLevelFieldMappings[field]?.fieldCode
                                                    if (code != null && code != 0) {
                                                        userData[FieldCodes.rawValueOf(code)] = value
                                                    }
                                                }

                                            // App data follows the same code rule as user data.
                                            // Section ordinals other than 0 and 1 are ignored.
                                            1 -> {
                                                val code = EventTransformer.topLevelFieldMappings[field]?.fieldCode
                                                if (code != null && code != 0) {
                                                    appData[FieldCodes.rawValueOf(code)] = value
                                                }
                                            }
                                        }
                                    }
                                } else if (eventType == EventType.CUSTOM && key == "custom_events" && value is String) {
                                    // This branch runs only for CUSTOM events whose
                                    // "custom_events" value is a String. That string is a JSON
                                    // array whose elements are themselves JSON object strings.
                                    val appEvents = value
                                    val parsedEvents: ArrayList<Map<String, Any>>? =
                                        try {
                                            val parsed = ArrayList<Map<String, Any>>()
                                            // A JSONException anywhere in the array discards the
                                            // whole batch, because parsedEvents becomes null, not
                                            // just the bad element.
                                            for (rawEvent in JsonUtils.jsonArrayToList(JSONArray(appEvents))) {
                                                parsed.add(JsonUtils.jsonObjectToMap(JSONObject(rawEvent as String)))
                                            }
                                            parsed
                                        } catch (e: JSONException) {
                                            Logger.log(
                                                LogLevel.APP_EVENTS,
                                                "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s",
                                                appEvents,
                                                e,
                                            )
                                            null
                                        }
                                    // A failed or empty parse leaves customEvents empty, and a
                                    // CUSTOM event with no custom events produces no outgoing
                                    // events.
                                    if (parsedEvents != null && parsedEvents.isNotEmpty()) {
                                        val transformedEvents = ArrayList<Map<String, Any>>()
                                        for (parsedEvent in parsedEvents) {
                                            val customData = LinkedHashMap<String, Any>()
                                            val transformedEvent = LinkedHashMap<String, Any>()
                                            // Keys that match no CustomEventField, or that have no
                                            // mapping, are dropped from the event.
                                            for (rawKey in parsedEvent.keys) {
                                                val eventField = CustomEventField.values().firstOrNull { it.rawValue == rawKey }
                                                val eventMapping =
                                                    if (eventField != null) EventTransformer.customEventMappings[eventField] else null
                                                if (eventField != null && eventMapping != null) {
                                                    val mappedField = eventMapping.field
                                                    val section = eventMapping.section
                                                    // A mapping with a section feeds custom_data only
                                                    // when that section is CUSTOM_DATA, and its value
                                                    // goes through transformValue first. A mapping with
                                                    // no section writes a top-level field, and only
                                                    // EVENT_NAME and EVENT_TIME are handled there.
                                                    if (section != null) {
                                                        if (section == CustomEventSection.CUSTOM_DATA) {
                                                            customData[mappedField.rawValue] =
                                                                EventTransformer.transformValue(parsedEvent[rawKey] as Any, rawKey) as Any
                                                        }
                                                    } else {
                                                        try {
                                                            val fieldName = mappedField.rawValue
                                                            // A name that is a key in standardEventNames is
                                                            // replaced by that entry's rawValue, and any other
                                                            // name is kept as it is.
                                                            if (eventField == CustomEventField.EVENT_NAME &&
                                                                parsedEvent[rawKey] as String? != null
                                                            ) {
                                                                var name = parsedEvent[rawKey] as String
                                                                if (EventTransformer.standardEventNames.containsKey(name)) {
                                                                    name = EventTransformer.standardEventNames[name]?.rawValue ?: ""
                                                                }
                                                                transformedEvent[fieldName] = name
                                                            } else if (eventField == CustomEventField.EVENT_TIME &&
                                                                parsedEvent[rawKey] as Int? != null
                                                            ) {
                                                                // The Int? cast in the condition means a time that
                                                                // is neither an Int nor null throws
                                                                // ClassCastException, which is caught below.
                                                                transformedEvent[fieldName] =
                                                                    EventTransformer.transformValue(parsedEvent[rawKey] as Any, rawKey) as Any
                                                            }
                                                        } catch (e: ClassCastException) {
                                                            // A cast failure skips only the current key. The
                                                            // rest of the event is still transformed and added.
                                                            Logger.log(
                                                                LogLevel.APP_EVENTS,
                                                                "AppEventsConversionsAPITransformer",
                                                                "\n transformEvents ClassCastException: \n %s ",
                                                                ErrorFormat.describe(e),
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // custom_data is attached only when at least one value
                                            // went into it.
                                            if (customData.isNotEmpty()) {
                                                transformedEvent["custom_data"] = customData
                                            }
                                            // Every parsed event produces one output map, even one
                                            // left empty by the rules above.
                                            transformedEvents.add(transformedEvent)
                                        }
                                        customEvents.addAll(transformedEvents)
                                    }
                                } else if (key in listOf(
                                        "data_processing_options",
                                        "data_processing_options_country",
                                        "data_processing_options_state",
                                    )
                                ) {
                                    // The three data processing option keys are copied unchanged
                                    // so that they end up at the top level of every outgoing
                                    // event.
                                    restOfData[key] = value
                                }
                            }

                            // install_timestamp is read for both event types but used only for
                            // MOBILE_APP_INSTALL.
                            val installTimestamp = req["install_timestamp"]
                            // These common fields go into every outgoing event. The same userData
                            // and appData map instances are put into each one, not copies.
                            val commonFields = LinkedHashMap<String, Any>()
                            commonFields["action_source"] = "app"
                            commonFields["user_data"] = userData
                            commonFields["app_data"] = appData
                            commonFields.putAll(restOfData)
                            events =
                                when (eventType) {
                                    // An install event without install_timestamp produces null, so
                                    // nothing is queued.
                                    EventType.MOBILE_APP_INSTALL ->
                                        if (installTimestamp != null) {
                                            val installEvent = LinkedHashMap<String, Any>()
                                            installEvent.putAll(commonFields)
                                            installEvent["event_name"] = "MobileAppInstall"
                                            installEvent["event_time"] = installTimestamp
                                            listOf(installEvent)
                                        } else {
                                            null
                                        }

                                    EventType.CUSTOM ->
                                        if (customEvents.isNotEmpty()) {
                                            // Common fields go in first and the custom event
                                            // second, so a custom event key with the same name as
                                            // a common field overrides it.
                                            val merged = ArrayList<Map<String, Any>>()
                                            for (customEvent in customEvents) {
                                                val mergedEvent = LinkedHashMap<String, Any>()
                                                mergedEvent.putAll(commonFields)
                                                mergedEvent.putAll(customEvent)
                                                merged.add(mergedEvent)
                                            }
                                            merged
                                        } else {
                                            null
                                        }

                                    else -> null
                                }
                        }
                    }

                    // Sending happens only when this call produced events. Events that are already
                    // pending are not flushed on their own.
                    if (events != null) {
                        CapiState.pendingEvents.addAll(events)
                        // Keep only the newest 1000 events.
                        val dropCount = Math.max(0, CapiState.pendingEvents.size - 1000)
                        // For example, 995 pending plus 10 new gives dropCount 5, so the 5 oldest
                        // entries at the front are discarded.
                        if (dropCount > 0) {
                            val dropped = CapiState.pendingEvents.drop(dropCount)
                            CapiState.pendingEvents =
                                dropped as MutableList<Map<String, Any>>
                        }
                        // Send at most 10 events per request.
                        val end = Math.min(CapiState.pendingEvents.size, 10)
                        // The slice copies the batch, and clearing the subList removes it from the
                        // shared queue before the request starts. With 23 pending, 10 are sent and
                        // 13 remain. The batch is not put back here on failure; the callback
                        // receives it.
                        val dataPiece = CapiState.pendingEvents.slice(0 until end)
                        CapiState.pendingEvents.subList(0, end).clear()
                        // The body has the shape {"data":[...events], "accessKey": key}.
                        val payloadMap =
                            mutableMapOf(
                                "data" to JSONArray(dataPiece),
                                "accessKey" to CapiState.credentials.accessKey,
                            )
                        val jsonBody = JSONObject(payloadMap).toString()
                        val headers =
                            mapOf(
                                "Content-Type" to "application/json",
                            )
                        // The callback receives the exact batch that was removed from the queue,
                        // together with the value 1.
                        val callback = ResponseCallback(dataPiece, 1)

                        try {
                            val conn: HttpURLConnection = (URL(url).openConnection() as HttpURLConnection)
                            conn.requestMethod = "POST"

                            headers.forEach {
                                conn.setRequestProperty(it.key, it.value)
                            }

                            // doOutput evaluates to true because the method was just set to POST,
                            // and it must be set before outputStream is requested.
                            conn.doOutput = "POST" == conn.requestMethod || "PUT" == conn.requestMethod
                            conn.connectTimeout = 60 * 1000
                            val stream = BufferedOutputStream(conn.outputStream)
                            val out =
                                BufferedWriter(
                                    OutputStreamWriter(
                                        stream,
                                        "UTF-8",
                                    ),
                                )
                            // The body is written as UTF-8. Closing the writer also closes the
                            // buffered stream underneath, and the stream.close that follows runs
                            // on an already closed stream.
                            out.write(jsonBody)
                            out.flush()
                            out.close()
                            stream.close()
                            val sb = StringBuilder()
                            // The body is read only for status codes in acceptableStatusCodes. Any
                            // other status passes an empty string along with the code.
                            if (CapiState.acceptableStatusCodes.contains(conn.responseCode)) {
                                BufferedReader(
                                    InputStreamReader(
                                        conn.inputStream,
                                        "UTF-8",
                                    ),
                                ).use { reader ->
                                    for (line in generateSequence { reader.readLine() }) {
                                        // Lines are joined without separators, and the sequence
                                        // ends when readLine returns null.
                                        sb.append(line)
                                    }
                                }
                            }
                            val resp = sb.toString()
                            Logger.log(
                                LogLevel.APP_EVENTS,
                                "CAPITransformerWebRequests",
                                "\nResponse Received: \n%s\n%s",
                                resp,
                                conn.responseCode,
                            )
                            // Both success and non-accepted statuses reach the callback through
                            // this call, with the body and the real status code.
                            callback.invoke(resp, conn.responseCode)
                        } catch (e: UnknownHostException) {
                            // Connection failure: reported to the callback as 503
                            Logger.log(
                                LogLevel.APP_EVENTS,
                                "CAPITransformerWebRequests",
                                "Connection failed, retrying: \n%s",
                                e.toString(),
                            )
                            // UnknownHostException is caught before IOException because it is a
                            // subclass; reversing the two catch blocks would send host failures to
                            // the general branch.
                            callback.invoke(null, 503)
                        } catch (e: IOException) {
                            // Any other error: logged and reported to the callback as 503
                            Logger.log(
                                LogLevel.DEVELOPER_ERRORS,
                                "CAPITransformerWebRequests",
                                "Send to server failed: \n%s",
                                e.toString(),
                            )
                            // Any other I/O failure, including one thrown while writing the body
                            // or reading the status, also reports a null body with 503.
                            callback.invoke(null, 503)
                        }
                    }
                }
            }

            3 -> {
                val drag = target as SideSheetDrag
                // isSettling is cleared before the check, whichever branch follows.
                drag.isSettling = false
                val sheet = drag.sheet as SideSheetBehavior
                // A null sheet.i counts as false. When continueSettling returns true, settleTo
                // runs again with the same target.
                val settleOk = sheet.i?.continueSettling(true) == true
                if (settleOk) {
                    drag.settleTo(drag.target)
                } else if (sheet.h == SideSheetBehavior.STATE_SETTLING) {
                    sheet.s(drag.target)
                }
            }

            // Closes the stream and suppresses any exception from closing.
            4 -> StreamUtils.closeQuietly(target as ByteArrayInputStream)

            5 -> {
                // PlaybackController is used here as a Drawable. It asks its callback to redraw
                // it, and does nothing if no callback is attached.
                val drawable: Drawable = target as PlaybackController
                drawable.callback?.invalidateDrawable(drawable)
            }

            6 -> {
                // Stops the frame animation and shows its first frame; a null animation makes both
                // calls no-ops.
                val holder = target as DrawableHolder
                holder.animation?.stop()
                holder.animation?.selectDrawable(0)
            }

            7 -> (target as ToggleHost).setExpanded(true)

            8 -> {
                val probe = target as DropdownHost
                // The dropdown's actual showing state is read once and copied both through
                // setDropdownShowing and into the showing field, so the two agree.
                val showing = probe.dropdown.isPopupShowing
                probe.setDropdownShowing(showing)
                probe.showing = showing
            }

            // Only requests a new layout pass on the layout's e member.
            9 -> (target as TextInputLayout).e.requestLayout()

            10 -> {
                val surface = target as ComicView
                // Selects the page of the currently visible model again, passing true. With no
                // visible model nothing happens.
                surface.visibleModel?.let { surface.onPageSelected(it.page.position, true) }
            }

            11 -> {
                val binding = target as ExitRetentionPopup
                binding.retention?.let {
                    // Opens the retained chapter, passing the ids as strings and the source tag
                    // "retainPage". A null retention does nothing.
                    ReaderNavigator.openChapter(binding.activity, it.id.toString(), it.chapterId.toString(), "retainPage")
                }
            }

            12 -> {
                val popup = target as GoldChapterPayDialog
                // A null score and a null price both count as 0. Score 50 against price 30 unlocks
                // the chapter; score 20 against price 30 pays with the first selected gold
                // package. A null user with a null chapter also unlocks, because 0 >= 0, and the
                // callback then receives null.
                if ((popup.user?.score ?: 0) >= (popup.chapter?.price ?: 0)) {
                    popup.onUnlockChapter?.invoke(popup.chapter)
                } else {
                    val packages =
                        popup.binding.rvGoldPackage
                            .boundAdapter()
                            .selectedItems()
                    // With no package selected, nothing is invoked.
                    if (packages.isNotEmpty()) {
                        popup.onPayClick?.invoke(packages[0])
                    }
                }
            }

            13 -> {
                val d = target as VipPopup
                val packages =
                    d.binding.rvVipPackage
                        .boundAdapter()
                        .selectedItems()
                // Only the first selected VIP package is passed to the buy callback. With none
                // selected, nothing happens.
                if (packages.isNotEmpty()) {
                    d.onBuyCallback?.invoke(packages[0])
                }
            }

            14 -> {
                // The target is only type checked and is not used further. The view is looked up
                // from FloatingX by its tag.
                target as FloatingHost
                val view = FloatingX.control("ReadIssueFloatView").getView()
                view?.findViewById<TextView>(com.welbeno.huixiang.R.id.tv_un)?.let {
                    // Kind 15 is posted onto the found text view's own queue, so it runs later and
                    // goes to the fallback branch, which shrinks that view.
                    it.post(DelayedAction(it, 15))
                }
            }

            else -> {
                val view = target as TextView
                // Any kind not listed above lands here and expects a TextView. The width animates
                // from its current value to 0 over 500 ms; for example, 240 animates down to 0. A
                // width of 0, such as a view not yet laid out, skips the animation.
                val start = view.width
                if (start > 0) {
                    val anim = ValueAnimator.ofInt(start, 0).apply { duration = 500 }
                    anim.addUpdateListener(WidthUpdateListener(view, 5))
                    anim.start()
                }
            }
        }
    }
}
