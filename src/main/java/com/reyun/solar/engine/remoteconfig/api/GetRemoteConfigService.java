/*
 * Fetches remote configuration values over the network and delivers one value per request to a
 * caller's callback, either as an untyped Object or cast to the type of a supplied default. Each
 * public request method hands its work to one background thread, which builds the request body,
 * records timestamps and enqueues a RemoteConfigRequest on a queue created on first use. On
 * success the handlers store the returned data and combination id in shared preferences, merge the
 * received entries into the local cache, rebuild the group and experiment id lists, and then look
 * up the requested key. On failure they log the error and answer from locally cached values. The
 * timestamps, retry count, error message and TimeCostInfo are instance fields shared by all
 * requests, and the normal delivery paths also send a timing event built from them.
 */
package com.reyun.solar.engine.remoteconfig.api;

import android.os.SystemClock;

import com.reyun.solar.engine.network.NetworkResponse;
import com.reyun.solar.engine.network.Request;
import com.reyun.solar.engine.network.RequestQueue;
import com.reyun.solar.engine.network.VolleyError;
import com.reyun.solar.engine.network.toolbox.Volley;
import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedData;
import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedGenericsData;
import com.reyun.solar.engine.remoteconfig.RCFast;
import com.reyun.solar.engine.remoteconfig.RCGlobal;
import com.reyun.solar.engine.remoteconfig.flow.LocalCacheHelper;
import com.reyun.solar.engine.remoteconfig.info.RemoteConfigInfo;
import com.reyun.solar.engine.remoteconfig.info.TimeCostInfo;
import com.reyun.solar.engine.remoteconfig.util.RCUtil;
import com.reyun.solar.engine.remoteconfig.util.RemoteConfigDataUtils;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SharedPreferenceManager;
import com.reyun.solar.engine.utils.SolarEngineLogger;
import com.reyun.solar.engine.utils.store.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置服务类
 */
public final class GetRemoteConfigService {
    public static final String TAG = "RemoteConfigService";
    /**
     * A single named worker thread runs every fetch start in submission order, so two requests
     * never build bodies or reset the timing fields at the same moment.
     */
    public final ExecutorService executorService = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SE_REMOTE_CONFIG_REPORT");
        return thread;
    });
    /**
     * Created by createRequestQueue on the first fetch and reused by every later fetch of this
     * instance.
     */
    public RequestQueue requestQueue;

    /**
     * 异步获取远程配置值,支持泛型
     *
     * @param paramKey 远程配置key
     * @param defaultValue default value
     * @param callBack 远程配置value回调
     * @param <V>      远程配置value类型
     */
    public <V> void requestRemoteConfig(String paramKey, V defaultValue, OnRemoteConfigReceivedGenericsData<V> callBack) {
        // The fetch runs on the worker thread, not on the caller's thread; the result arrives
        // later through the callback.
        if (Objects.isNotNull(executorService)) {
            executorService.execute(() -> startFetchRemoteConfigWithReturnGenerics(paramKey, defaultValue, callBack));
        }
    }

    /**
     * Read only by setTimeCostInfo, which reports it as a retry count: 0 reports 0, any other
     * value reports count - 1, so 3 reports 2.
     */
    public volatile int count = 0;
    /**
     * All four stamps come from SystemClock.elapsedRealtime, which keeps counting through deep
     * sleep. They mark fetch start, enqueue, response arrival and delivery, and setTimeCostInfo
     * turns their differences into durations.
     */
    public long fetchTime = 0L;
    public long requestTime = 0L;
    public long responseTime = 0L;
    public long lastTime = 0L;
    public TimeCostInfo timeCostInfo;
    /**
     * Set from the Volley error in configErrorMessage and copied into each timing report; it keeps
     * its value across later requests.
     */
    public String errorMessage = "";

    private <V> void startFetchRemoteConfigWithReturnGenerics(final String paramKey, V defaultValue, final OnRemoteConfigReceivedGenericsData<V> callBack) {
        // Each start replaces the shared TimeCostInfo and timing fields, so they always describe
        // the fetch that started most recently.
        timeCostInfo = new TimeCostInfo();
        // call start time
        fetchTime = SystemClock.elapsedRealtime();
        JSONObject requestBody = RemoteConfigDataUtils.composeBody();
        SolarEngineLogger.debug(TAG, "body:" + requestBody);

        // requestTime minus fetchTime is reported later as the time spent building the body.
        requestTime = SystemClock.elapsedRealtime();
        createRequestQueue();
        // The key, default and callback are captured by the listeners that createRequest2 builds,
        // so the handlers can answer this exact call.
        requestQueue.add(createRequest2(new HashMap<String, String>(), requestBody, callBack, paramKey, defaultValue));
    }

    /**
     * 异步获取远程配置value
     *
     * @param paramKey 远程配置key
     * @param callBack 远程配置value回调
     */
    public void requestRemoteConfig(final String paramKey, final OnRemoteConfigReceivedData callBack) {
        if (Objects.isNotNull(executorService)) {
            executorService.execute(() -> startFetchRemoteConfig(paramKey, callBack));
        }
    }

    private void startFetchRemoteConfig(final String paramKey, final OnRemoteConfigReceivedData callBack) {
        // This is the untyped twin of the generic start above and follows the same steps in the
        // same order.
        timeCostInfo = new TimeCostInfo();
        // get time
        fetchTime = SystemClock.elapsedRealtime();

        JSONObject requestBody = RemoteConfigDataUtils.composeBody();
        SolarEngineLogger.debug(TAG, "body:" + requestBody);
        requestTime = SystemClock.elapsedRealtime();
        // The queue is shared, so only the first fetch creates it.
        createRequestQueue();
        requestQueue
                .add(createRequest(new HashMap<String, String>(), requestBody, callBack, paramKey));
    }

    /**
     * Stamps responseTime and, when the request has a stack, copies its host into timeCostInfo and
     * labels the transport: type 2 is reported as https and any other type as tcp. Returns that
     * host, or an empty string when the request or its stack is null. It relies on timeCostInfo
     * having been set by a start method.
     */
    private String configTimeCostInfo(Request<?> request) {
        // response received time
        responseTime = SystemClock.elapsedRealtime();
        String userDomain = "";
        if (null != request && null != request.getStack()) {
            userDomain = request.getStack().getHost();
            timeCostInfo.userDomain = userDomain;
            timeCostInfo.requestType = request.getStack().getType() == 2 ? "https" : "tcp";
        }
        return userDomain;
    }

    /**
     * Saves the error message in errorMessage and builds the text for the failure log. With no
     * network response the text is the message alone. Otherwise the status code and the body are
     * appended, with the body decoded in the platform default charset: message m, status 503 and
     * body "busy" give "m,statusCode:503,data:busy".
     */
    private String configErrorMessage(VolleyError error) {
        errorMessage = error.getMessage();
        String type = error.getClass().getSimpleName();
        String message = error.getMessage();
        // The log prints the body as a raw byte array, whereas the returned text decodes it into a
        // string.
        SolarEngineLogger.error(TAG, "RemoteConfig error: type = " + type + " ," + "message = " + errorMessage + " ," + "responseCode = " + (error.networkResponse == null ? "null" : error.networkResponse.statusCode) + " ," + "response = " + (error.networkResponse == null ? "null" : Arrays.toString(error.networkResponse.data)));

        NetworkResponse networkResponse = error.networkResponse;
        if (Objects.isNotNull(networkResponse)) {
            byte[] data = networkResponse.data;
            // A null body decodes as an empty string, so the text still ends in "data:".
            String msg = new String(data == null ? "".getBytes() : data);
            return message + "," + "statusCode:" + networkResponse.statusCode + "," + "data:" + msg;
        }
        return message;
    }

    /**
     * Only the single worker thread calls this, so the null check and the creation run on one
     * thread.
     */
    private void createRequestQueue() {
        if (requestQueue != null) return;

        requestQueue = Volley.newCommonRequestQueue();
    }

    /***
     * 建立回调请求
     */
    private RemoteConfigRequest createRequest(
            Map<String, String> header,
            JSONObject requestBody,
            final OnRemoteConfigReceivedData callBack,
            final String paramKey) {
        // Both listeners receive the request as well as the response or error, so the handlers can
        // read the host that was used.
        RemoteConfigRequest request = new RemoteConfigRequest(requestBody, (response, req) -> {
            handlerResponse(response, callBack, paramKey, req);
        }, (error, req) -> {
            handlerErrorResponse(error, paramKey, callBack, req);
        });
        // The request is asked to retry on server, connection and unknown-host errors; the request
        // class decides how many attempts are made.
        request.setShouldRetryServerErrors(true);
        request.setShouldRetryConnectionErrors(true);
        request.setShouldRetryUnKnownHostErrors(true);
        request.setHeader(header);
        request.setParams(new HashMap<String, String>());
        return request;
    }

    /***
     * 建立回调请求 泛型
     */
    private <V> RemoteConfigRequest createRequest2(
            Map<String, String> header,
            JSONObject requestBody,
            final OnRemoteConfigReceivedGenericsData<V> callBack,
            final String paramKey,
            V defaultValue) {
        // The default value is captured so that both the success and the error paths can fall back
        // to it.
        RemoteConfigRequest request = new RemoteConfigRequest(requestBody, (response, req) -> {
            handlerResponse(response, callBack, paramKey, defaultValue, req);
        }, (error, req) -> {
            handlerErrorResponse(error, paramKey, callBack, defaultValue, req);
        });
        request.setShouldRetryServerErrors(true);
        request.setShouldRetryConnectionErrors(true);
        request.setShouldRetryUnKnownHostErrors(true);
        request.setHeader(header);
        request.setParams(new HashMap<String, String>());
        return request;
    }

    /**
     * Reports the failure with its host and key, then answers from cached values through
     * setCallBack. If an exception is thrown before setCallBack runs, it is only logged and the
     * callback never fires.
     */
    private void handlerErrorResponse(VolleyError error, String paramKey, OnRemoteConfigReceivedData callBack, Request<?> request) {
        try {
            String userDomain = configTimeCostInfo(request);
            RCUtil.sendRequestFailLog(configErrorMessage(error), userDomain, paramKey);
            setCallBack(callBack, paramKey);
            SolarEngineLogger.error(TAG, "data object is null");
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "RemoteConfig Exception = " + e);
        }
    }

    private <V> void handlerErrorResponse(VolleyError error, String paramKey, OnRemoteConfigReceivedGenericsData<V> callBack, V defaultValue, Request<?> request) {
        try {
            configTimeCostInfo(request);
            // The host comes from timeCostInfo.userDomain, which configTimeCostInfo has just
            // filled in when the request has a stack.
            RCUtil.sendRequestFailLog(configErrorMessage(error), timeCostInfo.userDomain, paramKey);
            setCallBack(callBack, paramKey, defaultValue);
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "RemoteConfig Exception", e);
        }
    }

    private void handlerResponse(JSONObject response, OnRemoteConfigReceivedData callBack, String paramKey, Request<?> request) {
        try {
            configTimeCostInfo(request);
            SolarEngineLogger.debug(TAG, "RemoteConfig response = " + response);
            // A missing data object or an empty combination id leaves nothing usable in the
            // response, so the key is answered from the cache instead.
            JSONObject data = response.optJSONObject("data");
            if (Objects.isNull(data)) {
                setCallBack(callBack, paramKey);
                SolarEngineLogger.error(TAG, "data object is null");
                return;
            }
            String combinationId = data.optString("_combination_id");
            if (Objects.isEmpty(combinationId)) {
                setCallBack(callBack, paramKey);
                SolarEngineLogger.error(TAG, "combinationid is empty");
                return;
            }
            // These are the entries from this response only. They drive the merge and the direct
            // key lookup further down.
            List<RemoteConfigInfo> receiverInfo = RCUtil.getReceiverInfos(data);
            JSONArray params = data.optJSONArray("params");
            // save params into SharedPreference when present
            if (Objects.isNotNull(params) && params.length() > 0) {
                SharedPreferenceManager.getInstance().putString("reciever_result", data.toString());
            }
            // The combination id is stored even when params is empty.
            SharedPreferenceManager.getInstance().putString("combination_id", combinationId);
            if (!receiverInfo.isEmpty()) {
                mergeNormally(receiverInfo);
            }
            // Reads back whichever result is now stored, either the one just written or an earlier
            // one, and rebuilds the group and experiment id lists from it.
            String result = SharedPreferenceManager.getInstance().getString("reciever_result", "");
            if (Objects.isNotEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    List<RemoteConfigInfo> replayInfo = RCUtil.getReceiverInfos(object);
                    if (!replayInfo.isEmpty()) {
                        setIdList(replayInfo);
                    }
                } catch (JSONException e) {
                    SolarEngineLogger.error(TAG, "RemoteConfig receiverResult exception: ", e);
                    // When the stored result cannot be parsed, the stored combination id is
                    // removed.
                    SharedPreferenceManager.getInstance().remove("combination_id"); //去除上次值
                }
            }
            // The lookup uses the entries from this response, not the stored ones.
            getRemoteConfigValueFromKeyAsync(paramKey, callBack, receiverInfo);
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "RemoteConfig Exception: ", e);
        }
    }

    /**
     * Follows the same steps as the untyped handler, with the default passed to every fallback.
     */
    private <V> void handlerResponse(JSONObject response, OnRemoteConfigReceivedGenericsData<V> callBack, String paramKey, V defaultValue, Request<?> request) {
        try {
            configTimeCostInfo(request);
            SolarEngineLogger.debug(TAG, "RemoteConfig response = " + response.toString());
            JSONObject data = response.optJSONObject("data");
            if (Objects.isNull(data)) {
                // Unlike the untyped handler, these early returns log nothing.
                setCallBack(callBack, paramKey, defaultValue);
                return;
            }
            String combinationId = data.optString("_combination_id");
            if (Objects.isEmpty(combinationId)) {
                setCallBack(callBack, paramKey, defaultValue);
                return;
            }
            List<RemoteConfigInfo> receiverInfo = RCUtil.getReceiverInfos(data);
            JSONArray params = data.optJSONArray("params");
            // save params into SharedPreference when present
            if (Objects.isNotNull(params) && params.length() > 0) {
                SharedPreferenceManager.getInstance().putString("reciever_result", data.toString());
            }
            SharedPreferenceManager.getInstance().putString("combination_id", combinationId);
            if (!receiverInfo.isEmpty()) {
                mergeNormally(receiverInfo);
            }
            String result = SharedPreferenceManager.getInstance().getString("reciever_result", "");
            if (Objects.isNotEmpty(result)) {
                // There is no local catch here, so a parse error falls to the outer catch. That
                // catch only logs, and no result is delivered.
                JSONObject object = new JSONObject(result);
                List<RemoteConfigInfo> replayInfo = RCUtil.getReceiverInfos(object);
                if (!replayInfo.isEmpty()) {
                    setIdList(replayInfo);
                }
            }
            // Nothing is delivered when paramKey is empty or callBack is null.
            if (Objects.isNotEmpty(paramKey) && Objects.isNotNull(callBack)) {
                // The key se_param_key_fetch_all asks for the whole configuration. Its answer
                // comes from RCFast.getRemoteConfigValueFast with the default, not from a per-key
                // lookup.
                if (paramKey.equals("se_param_key_fetch_all")) {
                    Object object = RCFast.getInstance().getRemoteConfigValueFast(defaultValue);
                    sendRequestCost("se_param_key_fetch_all", object);
                    // The cast to V is unchecked and erased at runtime, so a type mismatch shows
                    // up as a ClassCastException only where the caller uses the value.
                    callBack.onResult((V) object);
                    return;
                }
                getRemoteConfigValueFromKeyAsync(paramKey, defaultValue, callBack, receiverInfo);
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "RemoteConfig onResponse Exception: ", e);
        }
    }

    /**
     * Scans the response entries for the first one whose name equals paramKey and converts it
     * through RCFast. If no entry matches, or the conversion returns null, it falls back to the
     * cached lookup by key. For example, with entries named a and b, key b delivers b's converted
     * value when it is non-null, while key c uses the fallback. An entry with a null name throws;
     * the exception is logged and nothing is delivered.
     */
    private void getRemoteConfigValueFromKeyAsync(String paramKey, OnRemoteConfigReceivedData callBack, List<RemoteConfigInfo> list) {
        try {
            if (!list.isEmpty()) {
                Object object = null;
                for (RemoteConfigInfo value : list) {
                    if (Objects.isNotNull(value) && value.name.equals(paramKey)) {
                        object = RCFast.getInstance().getValueFromRemoteConfigInfo(value);
                        if (Objects.isNotNull(object)) {
                            sendRequestCost(paramKey, object);
                            if (Objects.isNotNull(callBack)) {
                                callBack.onResult(object);
                            }
                        }
                        // The loop stops at the first matching name even when its value is null,
                        // so later entries with the same name are never tried.
                        break;
                    }
                }
                if (Objects.isNull(object)) {
                    Object object1 = RCFast.getInstance().getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(paramKey);
                    sendRequestCost(paramKey, object1);
                    if (Objects.isNotNull(callBack)) {
                        callBack.onResult(object1);
                    }
                }
            } else {
                // An empty list goes straight to the cached lookup.
                Object object = RCFast.getInstance().getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(paramKey);
                sendRequestCost(paramKey, object);
                if (Objects.isNotNull(callBack)) {
                    callBack.onResult(object);
                }
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, e.toString());
        }
    }

    /**
     * Works like the untyped lookup, but passes the default to RCFast. If anything throws, the
     * callback receives defaultValue directly, and no timing event is sent for it.
     */
    private <V> void getRemoteConfigValueFromKeyAsync(String paramKey, V defaultValue, OnRemoteConfigReceivedGenericsData<V> callBack, List<RemoteConfigInfo> list) {
        try {
            if (!list.isEmpty()) {
                Object object = null;
                for (RemoteConfigInfo value : list) {
                    if (Objects.isNotNull(value) && value.name.equals(paramKey)) {
                        object = RCFast.getInstance().getValueFromRemoteConfigInfo(value, defaultValue);
                        if (Objects.isNotNull(object)) {
                            sendRequestCost(paramKey, object);
                            if (Objects.isNotNull(callBack)) {
                                callBack.onResult((V) object);
                            }
                        }
                        break;
                    }
                }
                if (Objects.isNull(object)) {
                    Object object1 = RCFast.getInstance().getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(paramKey, defaultValue);
                    sendRequestCost(paramKey, object1);
                    if (Objects.isNotNull(callBack)) {
                        callBack.onResult((V) object1);
                    }
                }
            } else {
                Object object = RCFast.getInstance().getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(paramKey, defaultValue);
                sendRequestCost(paramKey, object);
                if (Objects.isNotNull(callBack)) {
                    callBack.onResult((V) object);
                }
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, e.toString());
            if (Objects.isNotNull(callBack)) {
                callBack.onResult(defaultValue);
            }
        }
    }

    /**
     * Hands the received entries to LocalCacheHelper to be combined with the local cache.
     */
    private void mergeNormally(List<RemoteConfigInfo> infos) {
        LocalCacheHelper.getInstance().mergeWithLocalCacheNormally(infos);
    }

    /**
     * Fallback answer from cached values, used by the error and empty-response paths. It does
     * nothing when the callback is null or the key is empty, and it sends the timing event before
     * the callback fires.
     */
    private void setCallBack(OnRemoteConfigReceivedData callBack, String paramKey) {
        if (Objects.isNull(callBack) || Objects.isEmpty(paramKey)) {
            return;
        }
        Object result = RCFast.getInstance().getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(paramKey);
        sendRequestCost(paramKey, result);
        callBack.onResult(result);
    }

    private <V> void setCallBack(OnRemoteConfigReceivedGenericsData<V> callBack, String paramKey, V defaultValue) {
        if (Objects.isNull(callBack) || Objects.isEmpty(paramKey)) {
            return;
        }
        Object result = null;
        // For se_param_key_fetch_all the default is not passed. If that lookup throws, result
        // stays null, and null is both reported and delivered.
        if (paramKey.equals("se_param_key_fetch_all")) {
            try {
                result = RCFast.getInstance().getRemoteConfigValueFast();
            } catch (Exception e) {
                SolarEngineLogger.error(TAG, "setCallBack exception:", e);
            }
        } else {
            result = RCFast.getInstance().getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(paramKey, defaultValue);
        }
        sendRequestCost(paramKey, result);
        callBack.onResult((V) result);
    }

    /**
     * Delivers the whole-configuration value for the default, with a timing event, but only when a
     * callback is given.
     */
    private <V> void getAllRemoteConfigValueFromKeyAsync(V defaultValue, OnRemoteConfigReceivedGenericsData<V> callBack) {
        if (Objects.isNull(callBack)) return;
        Object object = RCFast.getInstance().getRemoteConfigValueFast(defaultValue);
        sendRequestCost("se_param_key_fetch_all", object);
        callBack.onResult((V) object);
    }


    private void sendRequestCost(String paramKey, Object result) {
        // lastTime marks delivery. It must be set before setTimeCostInfo, which measures the
        // processing and total durations against it.
        lastTime = SystemClock.elapsedRealtime();
        setTimeCostInfo(paramKey, result);
        RCUtil.sendRequestCostCustomEvent(timeCostInfo);
    }

    /**
     * The code field is always reported as -1. A zero requestTime or responseTime means that stage
     * never happened, so its duration is 0. With no response, processing is measured from fetch
     * start. Example: fetch 1000, request 1010, response 1300 and last 1320 give build 10, api
     * 290, processing 20 and total 320.
     */
    private void setTimeCostInfo(String paramKey, Object result) {
        if (Objects.isNotNull(timeCostInfo)) {
            timeCostInfo.code = -1;
            timeCostInfo.errorMessage = errorMessage;
            timeCostInfo.userAppkey = RCGlobal.getInstance().getAppKey();
            timeCostInfo.retryCount = count == 0 ? 0 : count - 1;
            timeCostInfo.builldRequestBodyDuration = 0L == requestTime ? 0L : requestTime - fetchTime;
            timeCostInfo.apiRequestDuration = 0L == responseTime ? 0L : responseTime - requestTime;
            timeCostInfo.dataProcessDuration = 0L == responseTime ? lastTime - fetchTime : lastTime - responseTime;
            timeCostInfo.apiTotalDuration = lastTime - fetchTime;
            timeCostInfo.paramKey = paramKey;
            timeCostInfo.result = result;
        }
    }

    /**
     * Collects entity ids by source, with 1 for groups and 2 for experiments; any other source is
     * skipped. Each list keeps the first-seen order and has no duplicates. For example, entries
     * (1,g1), (2,e1), (1,g1) and (1,g2) give groups [g1, g2] and experiments [e1].
     */
    private void setIdList(List<RemoteConfigInfo> replayInfo) {
        List<String> groupIdList = new ArrayList<>();
        List<String> experimentsGroupIdList = new ArrayList<>();
        for (RemoteConfigInfo info : replayInfo) {
            if (Objects.isNotNull(info)) {
                // source 1: group, source 2: experiment
                switch (info.source) {
                    case 1:
                        if (!groupIdList.contains(info.entity_id)) {
                            groupIdList.add(info.entity_id);
                        }
                        break;
                    case 2:
                        if (!experimentsGroupIdList.contains(info.entity_id)) {
                            experimentsGroupIdList.add(info.entity_id);
                        }
                        break;
                }
            }
        }

        if (!groupIdList.isEmpty()) {
            List<String> list = RCUtil.removeDuplicate(groupIdList);
            if (Objects.isNotNull(list) && !list.isEmpty()) {
                // The ids are joined by Util.list2String with ',' before they are stored.
                String groupId = Util.list2String(list, ',');
                SharedPreferenceManager.getInstance().putString("group_id_list", groupId);
            } else {
                SharedPreferenceManager.getInstance().putString("group_id_list", "");
            }
        } else {
            // Writing an empty string when no ids were found clears a list stored by an earlier
            // response.
            SharedPreferenceManager.getInstance().putString("group_id_list", "");
        }
        if (!experimentsGroupIdList.isEmpty()) {
            List<String> list = RCUtil.removeDuplicate(experimentsGroupIdList);
            if (Objects.isNotNull(list) && !list.isEmpty()) {
                String groupId = Util.list2String(list, ',');
                SharedPreferenceManager.getInstance().putString("experiments_group_id_list", groupId);
            } else {
                SharedPreferenceManager.getInstance().putString("experiments_group_id_list", "");
            }
        } else {
            // The experiment list is cleared on its own, independent of the group list above.
            SharedPreferenceManager.getInstance().putString("experiments_group_id_list", "");
        }
    }

}
