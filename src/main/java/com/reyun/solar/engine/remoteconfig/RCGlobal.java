/*
 * Holds process-wide remote config state in a singleton: app key, context, the RemoteConfig with
 * its custom ID property objects, and the user and event properties set by callers. rcInitialize
 * fills this state from SolarEngine once, opens the database through SeDbManager, and then hands
 * RemoteConfigMainFlow.init to a dedicated single-thread executor.
 */
package com.reyun.solar.engine.remoteconfig;

import android.annotation.SuppressLint;
import android.content.Context;

import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.core.SolarEngine;
import com.reyun.solar.engine.remoteconfig.db.SeDbManager;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SolarEngineLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class RCGlobal {

    /**
     * Both flags start false and are set to true together by rcInitialize.
     */
    public boolean isSupportRc = false;
    public boolean isInitSuccess = false;
    public JSONObject userProperties;
    public JSONObject eventProperties;
    public String appKey;
    public Context context;
    public RemoteConfig remoteConfig;
    public JSONObject customIDProperties;
    public JSONObject customIDEventProperties;
    public JSONObject customIDUserProperties;

    private RCGlobal() {

    }

    public static RCGlobal getInstance() {
        return ClassHolder.INSTANCE;
    }

    public static final class ClassHolder {
        /**
         * The singleton keeps a Context in a static field, hence the lint suppression.
         */
        @SuppressLint("StaticFieldLeak")
        public static final RCGlobal INSTANCE = new RCGlobal();
    }

    /**
     * One background thread named SE_RC_INITIALIZE runs submitted tasks one at a time, in
     * submission order.
     */
    public final ExecutorService executorService =  Executors.newSingleThreadExecutor(RCGlobal::createInitializeThread);

    public static Thread createInitializeThread(Runnable initializeRunnable) {
        return new Thread(initializeRunnable, "SE_RC_INITIALIZE");
    }

    public synchronized void rcInitialize() {
        // synchronized together with this flag makes initialization run once, and a repeat call
        // only logs an error. The flag is set before the work below, so any later caller returns
        // at once.
        if (isInitSuccess) {
            SolarEngineLogger.error("SolarEngineTimer","repeat call init");
            return;
        }
        isInitSuccess = true;
        isSupportRc = true;
        // The context is fetched first because initDatabase is given it.
        context = SolarEngine.getInstance().getContext();
        SeDbManager.getInstance().initDatabase(context);
        SeDbManager.getInstance().findRemoteConfigInfos();
        appKey = SolarEngine.getInstance().getAppKey();
        remoteConfig = SolarEngine.getInstance().getRemoteConfigWithInit();
        // Without a RemoteConfig the three custom ID fields stay null.
        if(Objects.isNotNull(remoteConfig)){
            customIDProperties = remoteConfig.getCustomIDProperties();
            customIDEventProperties = remoteConfig.getCustomIDEventProperties();
            customIDUserProperties = remoteConfig.getCustomIDUserProperties();
        }
        // The main flow runs on the executor thread, so rcInitialize returns before
        // RemoteConfigMainFlow.init has finished.
        executorService.execute(RCGlobal::initRemoteConfigMainFlow);
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return  appKey;
    }

    public JSONObject getUserProperties() {
        return userProperties;
    }

    public void setRemoteConfigUserProperties(JSONObject userProperties) {
        // Stores the given object itself, so later changes made by the caller show through
        // getUserProperties.
        this.userProperties = userProperties;
    }

    public JSONObject getEventProperties() {
        return eventProperties;
    }

    public void setRemoteConfigEventProperties(JSONObject eventProperties) {
        this.eventProperties = eventProperties;
    }

    public RemoteConfig getRemoteConfig() {
        return this.remoteConfig;
    }

    public JSONObject getCustomIDProperties() {
        return this.customIDProperties;
    }

    public JSONObject getCustomIDEventProperties() { return this.customIDEventProperties;}

    public JSONObject getCustomIDUserProperties() { return this.customIDUserProperties;}

    public static void initRemoteConfigMainFlow() {
        RemoteConfigMainFlow.getInstance().init();
    }

}
