/*
 * Serves remote config values synchronously from local storage. Entries stored through SeDbManager
 * take priority, and UserDefaultHelper's cache of user defaults fills the gaps, either for one key
 * or merged into a single JSONObject. Whenever a stored value is read, trackShunt may send a
 * one-time A/B shunt event through SolarEngineManager and record it in the database so that it is
 * not sent again. The timed variants also send a time-cost custom event via RCUtil, while the
 * WithOutTimeCostInfo variants do the same lookup without it. The class is a lazily created
 * singleton reached through getInstance.
 */
package com.reyun.solar.engine.remoteconfig;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.remoteconfig.db.SeDbManager;
import com.reyun.solar.engine.remoteconfig.flow.UserDefaultHelper;
import com.reyun.solar.engine.remoteconfig.info.RemoteConfigInfo;
import com.reyun.solar.engine.remoteconfig.info.TimeCostInfo;
import com.reyun.solar.engine.remoteconfig.util.RCUtil;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SolarEngineLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RCFast {

    public static final String TAG = "RCFast";

    private RCFast() {

    }

    public static RCFast getInstance() {
        // Holder idiom: INSTANCE is created the first time ClassHolder is touched, which the JVM
        // does once and with thread safety.
        return ClassHolder.INSTANCE;
    }

    public static final class ClassHolder {
        public static final RCFast INSTANCE = new RCFast();
    }

    /**
     * 设置总耗时，并发送耗时事件
     *
     * @param startTime
     */
    private void setApiTotalDurationAndSendEvent(long startTime, String getKeyValue, Object finalGetValue) {
        // Only the two durations are measured. code and retryCount are fixed at -1 and the request
        // durations at 0, because this path reads local data only.
        TimeCostInfo timeCostInfo = new TimeCostInfo();
        timeCostInfo.code = -1;
        timeCostInfo.errorMessage = "";
        timeCostInfo.userAppkey = RCGlobal.getInstance().getAppKey();
        timeCostInfo.retryCount = -1;
        timeCostInfo.builldRequestBodyDuration = 0;
        timeCostInfo.apiRequestDuration = 0;
        // Both values are the milliseconds elapsed since startTime (start 5000, now 5012 gives
        // 12). They come from separate clock reads, so they can differ by a millisecond.
        timeCostInfo.dataProcessDuration = System.currentTimeMillis() - startTime;
        timeCostInfo.apiTotalDuration = System.currentTimeMillis() - startTime;
        timeCostInfo.paramKey = getKeyValue;
        timeCostInfo.result = finalGetValue;
        RCUtil.sendRequestCostCustomEvent(timeCostInfo);
    }


    //track abtestshunt
    private void trackShunt(RemoteConfigInfo info) {
        // Null info does nothing; otherwise the shunt event is sent at most once per subject,
        // group, entity and appKey combination when all four are non-empty.
        if (Objects.isNull(info)) {
            return;
        }

        int delivery

                = info.data_status;
        int source = info.source;
        String subject_id = info.subject_value;
        String group_id = info.group_id;
        String entity_id = info.entity_id;
        String appKey = RCGlobal.getInstance().getAppKey();

        boolean is_report_shunt;
        // The database dedup lookup runs only if all four identifiers are non-empty. Otherwise
        // is_report_shunt is false, so the event can be sent on every read and nothing is stored.
        if (Objects.isNotEmpty(subject_id) && Objects.isNotEmpty(group_id) && Objects.isNotEmpty(entity_id) && Objects.isNotEmpty(appKey)) {
            is_report_shunt = SeDbManager.getInstance().isReportShuntEvent(info.subject_value, info.group_id,  info.entity_id, RCGlobal.getInstance().getAppKey());
        } else {
            is_report_shunt = false;
        }

        // The event needs all three conditions: data_status not 1, source exactly 2, and not yet
        // recorded. For example, data_status 0 and source 2 send the event and insert a row on the
        // first read, and the second read finds the row and sends nothing.
        if (delivery != 1 && !is_report_shunt && source == 2) {
            SolarEngineManager.getInstance().trackABtestShunt(group_id, entity_id, info.status);
            if (Objects.isNotEmpty(subject_id) && Objects.isNotEmpty(group_id) && Objects.isNotEmpty(entity_id) && Objects.isNotEmpty(appKey)) {
                // Inserting after tracking is what makes the next isReportShuntEvent for this
                // combination return true.
                SeDbManager.getInstance().insertShunt(subject_id,  group_id, entity_id, appKey);
            }
        }
    }

    /**
     * Builds the same merged object as getRemoteConfigValueFast() without sending a time-cost
     * event; the JSONObject is returned cast to V.
     */
    public <V> V getRemoteConfigValueFast(V defaultValue) {
        // 先取全部远端配置，再用默认配置补齐缺失的key
        List<RemoteConfigInfo> remoteConfigInfos = SeDbManager.getInstance().findRemoteConfigInfos();
        JSONObject returnResultJsonObject = new JSONObject();
        // Stored entries go in first so they win over cached defaults: DB {a:1} and cache
        // {a:2,b:3} give {a:1,b:3}. Entries with an empty name or null value are skipped, and only
        // stored entries trigger trackShunt.
        if (Objects.isNotNull(remoteConfigInfos) && !remoteConfigInfos.isEmpty()) {
            for (final RemoteConfigInfo remoteConfigInfo : remoteConfigInfos) {
                if (Objects.isNotNull(remoteConfigInfo)) {
                    try {
                        if (Objects.isNotEmpty(remoteConfigInfo.name) && Objects.isNotNull(remoteConfigInfo.value)) {
                            returnResultJsonObject.put(remoteConfigInfo.name, remoteConfigInfo.value);
                            trackShunt(remoteConfigInfo);
                        }
                    } catch (JSONException e) {
                        // A JSONException skips only that entry and the loop carries on.
                        SolarEngineLogger.error(TAG, "V.getRemoteConfigValueFast remoteConfigInfo Exception:", e);
                    }
                }
            }
        }

        List<RemoteConfigInfo> cacheResultInfos = UserDefaultHelper.getInstance().getUserDefaultCache();
        // The list is used without a null check, so getUserDefaultCache must return a list,
        // possibly empty.
        if (!cacheResultInfos.isEmpty()) {
            for (RemoteConfigInfo cacheResultInfo : cacheResultInfos) {
                if (Objects.isNotNull(cacheResultInfo)) {
                    try {
                        // The has() check keeps cached defaults from overwriting stored values.
                        if (Objects.isNotEmpty(cacheResultInfo.name) && !returnResultJsonObject.has(cacheResultInfo.name) && Objects.isNotNull(cacheResultInfo.value)) {
                            returnResultJsonObject.put(cacheResultInfo.name, cacheResultInfo.value);
                        }
                    } catch (JSONException e) {
                        SolarEngineLogger.error(TAG, "V.getRemoteConfigValueFast cacheResultInfos Exception:", e);
                    }
                }
            }
        }
        return (V) returnResultJsonObject;
    }

    /**
     * Looks up the stored entry first, then the user-default cache. An empty key returns null at
     * once with no event, and a miss sends the cost event with a null result before returning
     * null.
     */
    public Object getRemoteConfigValueFromKeyFast(String key) {
        long startTime = System.currentTimeMillis();
        if (Objects.isEmpty(key)) {
            return null;
        }

        RemoteConfigInfo userExperimentRemoteConfigInfo = SeDbManager.getInstance().findOne(key);
        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            userExperimentRemoteConfigInfo = UserDefaultHelper.getInstance().getValueFromUserDefaultCache(key);
        }

        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            setApiTotalDurationAndSendEvent(startTime, key, null);
            return null;
        }

        // Shunt tracking happens inside getValueFromRemoteConfigInfo, before the cost event is
        // sent.
        Object returnResult = getValueFromRemoteConfigInfo(userExperimentRemoteConfigInfo);
        setApiTotalDurationAndSendEvent(startTime, key, returnResult);
        if (Objects.isNull(returnResult)) {
            return null;
        }
        return returnResult;
    }

    /**
     * Same lookup as the timed single-key version without the cost event; shunt tracking still
     * runs.
     */
    public Object getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(String key) {
        if (Objects.isEmpty(key)) {
            return null;
        }

        RemoteConfigInfo userExperimentRemoteConfigInfo = SeDbManager.getInstance().findOne(key);
        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            userExperimentRemoteConfigInfo = UserDefaultHelper.getInstance().getValueFromUserDefaultCache(key);
        }

        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            return null;
        }

        Object returnResult = getValueFromRemoteConfigInfo(userExperimentRemoteConfigInfo);
        if (Objects.isNull(returnResult)) {
            return null;
        }
        return returnResult;
    }

    /**
     * Returns the raw stored value, which may be null; trackShunt fires only for a non-null value.
     */
    public Object getValueFromRemoteConfigInfo(RemoteConfigInfo userExperimentRemoteConfigInfo) {

        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            return null;
        }
        Object rtnResult =  userExperimentRemoteConfigInfo.value;
        if(Objects.isNotNull(rtnResult)){
            trackShunt(userExperimentRemoteConfigInfo);
        }

        return rtnResult;
    }

    /**
     * Timed version of the merge; the cost event is sent with a null key and the merged object as
     * its result.
     */
    public JSONObject getRemoteConfigValueFast() {
        long startTime = System.currentTimeMillis();

        List<RemoteConfigInfo> remoteConfigInfos = SeDbManager.getInstance().findRemoteConfigInfos();
        JSONObject returnResultJsonObject = new JSONObject();
        if (Objects.isNotNull(remoteConfigInfos) && !remoteConfigInfos.isEmpty()) {
            for (final RemoteConfigInfo remoteConfigInfo : remoteConfigInfos) {
                if (Objects.isNotNull(remoteConfigInfo)) {
                    try {
                        if (Objects.isNotEmpty(remoteConfigInfo.name) && Objects.isNotNull(remoteConfigInfo.value)) {
                            returnResultJsonObject.put(remoteConfigInfo.name, remoteConfigInfo.value);
                            trackShunt(remoteConfigInfo);
                        }
                    } catch (JSONException e) {
                        SolarEngineLogger.error(TAG, "getRemoteConfigValueFast remoteConfigInfo Exception:", e);
                    }
                }
            }
        }

        List<RemoteConfigInfo> cacheResultInfos = UserDefaultHelper.getInstance().getUserDefaultCache();
        if (!cacheResultInfos.isEmpty()) {
            for (RemoteConfigInfo cacheResultInfo : cacheResultInfos) {
                if (Objects.isNotNull(cacheResultInfo)) {
                    try {
                        if (Objects.isNotEmpty(cacheResultInfo.name) && !returnResultJsonObject.has(cacheResultInfo.name) && Objects.isNotNull(cacheResultInfo.value)) {
                            returnResultJsonObject.put(cacheResultInfo.name, cacheResultInfo.value);
                        }
                    } catch (JSONException e) {
                        SolarEngineLogger.error(TAG, "getRemoteConfigValueFast cacheResultInfos Exception:", e);
                    }
                }
            }
        }

        setApiTotalDurationAndSendEvent(startTime, null, returnResultJsonObject);
        return returnResultJsonObject;
    }

    /**
     * Like the single-key lookup, but every miss (empty key, no entry or null value) returns
     * defaultValue instead of null.
     */
    public <V> V getRemoteConfigValueFromKeyFast(String key, V defaultValue) {
        long startTime = System.currentTimeMillis();
        if (Objects.isEmpty(key)) {
            return defaultValue;
        }

        RemoteConfigInfo userExperimentRemoteConfigInfo = SeDbManager.getInstance().findOne(key);
        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            userExperimentRemoteConfigInfo = UserDefaultHelper.getInstance().getValueFromUserDefaultCache(key);
        }

        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            setApiTotalDurationAndSendEvent(startTime, key, null);
            return defaultValue;
        }

        // The value is returned through an unchecked cast to V. Because of erasure, a stored value
        // of another type is not caught here and fails only where the caller uses it as V.
        V getValueFromRemoteConfigInfo = getValueFromRemoteConfigInfo(userExperimentRemoteConfigInfo, defaultValue);
        setApiTotalDurationAndSendEvent(startTime, key, getValueFromRemoteConfigInfo);
        if (Objects.isNull(getValueFromRemoteConfigInfo)) {
            return defaultValue;
        }
        return getValueFromRemoteConfigInfo;
    }

    /**
     * Returns defaultValue on a miss without sending a cost event; shunt tracking still runs.
     */
    public <V> V getRemoteConfigValueFromKeyFastWithOutTimeCostInfo(String key, V defaultValue) {
        if (Objects.isEmpty(key)) {
            return defaultValue;
        }

        RemoteConfigInfo userExperimentRemoteConfigInfo = SeDbManager.getInstance().findOne(key);
        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            userExperimentRemoteConfigInfo = UserDefaultHelper.getInstance().getValueFromUserDefaultCache(key);
        }

        if (Objects.isNull(userExperimentRemoteConfigInfo)) {
            return defaultValue;
        }

        V getValueFromRemoteConfigInfo = getValueFromRemoteConfigInfo(userExperimentRemoteConfigInfo, defaultValue);
        if (Objects.isNull(getValueFromRemoteConfigInfo)) {
            return defaultValue;
        }
        return getValueFromRemoteConfigInfo;
    }

    /**
     * Null info or a null value yields defaultValue, and a non-null value triggers trackShunt
     * before it is returned.
     */
    public <V> V getValueFromRemoteConfigInfo(RemoteConfigInfo userExperimentRemoteConfigInfo, V defaultValue) {
        if(Objects.isNull(userExperimentRemoteConfigInfo)){
            return defaultValue;
        }
        Object valuetrack =  userExperimentRemoteConfigInfo.value;
        if(Objects.isNotNull(valuetrack)){
            trackShunt(userExperimentRemoteConfigInfo);
        }
        boolean valueisnull;
        try{
            valueisnull = Objects.isNull(valuetrack);
        }
        catch(Exception e){
            SolarEngineLogger.error(TAG, "getValueFromRemoteConfigInfo Exception:", e);
            return defaultValue;
        }
        if(!valueisnull){
            return (V) valuetrack;
        }
        return defaultValue;
    }


}
