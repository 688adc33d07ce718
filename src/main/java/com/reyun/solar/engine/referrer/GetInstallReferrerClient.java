/*
 * Fetches install referrer data from two sources and passes the outcome to caller-supplied
 * listeners. connectGoogleInstallReferrerClient builds a Play Install Referrer client and starts
 * an asynchronous connection. When setup finishes, it moves the work onto ExecutorManager's common
 * executor, copies ReferrerDetails into a GoogleReferrerInfo, ends the connection and calls
 * onGetSuccess or onGetFailed. connectMetaInstallReferrer delegates to MetaInstallReferrerManager
 * and relays its JSONObject or error to an OnGetMetaReferrerListener. Both paths accept a null
 * listener and send LogReporter records for failures, and the Play path also records how long a
 * successful fetch took.
 */
package com.reyun.solar.engine.referrer;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.reyun.plugin.meta.MetaInstallReferrerManager;
import com.reyun.plugin.meta.OnGetMetaInstallReferrerListener;
import com.reyun.solar.engine.core.LogReporter;
import com.reyun.solar.engine.utils.ExecutorManager;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SolarEngineLogger;

import org.json.JSONObject;

public class GetInstallReferrerClient {


    /**
     * Tag written with every debug log line from this class.
     */
    public static final String TAG = "InstallReferrer";


    /**
     * 关闭 google installReferrer client
     *
     * @param referrerClient
     */
    public static void closeReferrerClient(InstallReferrerClient referrerClient){
        // Null-safe: with a null client only the start message is logged and no connection is
        // ended.
        SolarEngineLogger.debug(TAG, "start close referrer client!" );
        if(Objects.isNotNull(referrerClient)){
            referrerClient.endConnection();
            SolarEngineLogger.debug(TAG, "close referrer client end!" );
        }
    }


    /**
     * Returns as soon as the connection has been started; results arrive later through
     * clientListener, mostly from the common executor. An exception thrown while building the
     * client or starting the connection is caught below and turned into onGetFailed plus a 20017
     * log, so the caller never sees it thrown.
     */
    public static void connectGoogleInstallReferrerClient(Context context, OnGetGoogleReferrerListener clientListener) {

        try {
            // Monotonic start time from elapsedRealtime, so the logged duration is unaffected by
            // wall-clock changes; for example, a start of 1000 ms and a callback at 1350 ms give
            // "duration:350".
            final long startTime = SystemClock.elapsedRealtime();

            SolarEngineLogger.debug(TAG, "connectGoogleInstallReferrerClient start get InstallReferrerClient!");
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            SolarEngineLogger.debug(TAG, "connectGoogleInstallReferrerClient get InstallReferrerClient end!");

            // The anonymous listener closes over referrerClient, which lets the result handler
            // read details from the same client and end its connection.
            referrerClient.startConnection(new InstallReferrerStateListener() {

                //Api连接成功结束,包括成功与失败
                @Override
                public void onInstallReferrerSetupFinished(final int responseCode) {
                    // errMsg starts empty and googleReferrerInfo starts null, so any path that
                    // does not fill googleReferrerInfo ends in the failure branch below.
                    ExecutorManager.executorCommon(() -> {
                        String errMsg = "";
                        GoogleReferrerInfo googleReferrerInfo = null;
                        final long spentTime = SystemClock.elapsedRealtime() - startTime;

                        // 1、检查 response是否成功，不成功回调失败
                        // 2、解析结果检查是否为空，不成功回调失败
                        switch (responseCode) {
                            // Only OK can produce data. A response code not listed here matches no
                            // case, leaves errMsg empty and reaches onGetFailed with an empty
                            // message.
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                // Connection established
                                try {
                                    SolarEngineLogger.debug(TAG, "onInstallReferrerSetupFinished InstallReferrerResponse.OK!");
                                    // getInstallReferrer can throw RemoteException, which is
                                    // caught below and its message used as errMsg.
                                    ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                                    if(!Objects.isNull(referrerDetails)) {
                                        SolarEngineLogger.debug(TAG, "onInstallReferrerSetupFinished get referrerDetails success！");
                                        // Built only when details are non-null; the click and
                                        // install-begin timestamps are copied in seconds, in both
                                        // the client and server variants.
                                        googleReferrerInfo = new GoogleReferrerInfo();
                                        googleReferrerInfo.installReferrer = referrerDetails.getInstallReferrer();
                                        googleReferrerInfo.referrerClickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
                                        googleReferrerInfo.installBeginTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();
                                        googleReferrerInfo.referrerClickTimestampServerSeconds = referrerDetails.getReferrerClickTimestampServerSeconds();
                                        googleReferrerInfo.installBeginTimestampServerSeconds = referrerDetails.getInstallBeginTimestampServerSeconds();
                                        googleReferrerInfo.installVersion = referrerDetails.getInstallVersion();
                                        googleReferrerInfo.googlePlayInstantParam = referrerDetails.getGooglePlayInstantParam();
                                    }else{
                                        errMsg = "referrerDetails is empty！";
                                        SolarEngineLogger.debug(TAG, "onInstallReferrerSetupFinished get referrerDetails failed，referrerDetails is empty！");
                                    }
                                } catch (RemoteException e) {
                                    errMsg = e.getMessage();
                                    SolarEngineLogger.debug(TAG, "onInstallReferrerSetupFinished get referrerDetails failed，err:" + errMsg);
                                } finally {
                                    // finally ends the connection whether details were read, were
                                    // null or threw RemoteException.
                                    closeReferrerClient(referrerClient);
                                }

                                break;

                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                // API not available on the current Play Store app
                                SolarEngineLogger.debug(TAG, "InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED!");
                                errMsg = "FEATURE_NOT_SUPPORTED!";
                                break;

                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                // Connection couldn't be established
                                SolarEngineLogger.debug(TAG, "InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE!");
                                errMsg = "SERVICE_UNAVAILABLE";
                                closeReferrerClient(referrerClient);
                                break;
                        }


                        // The outcome depends only on whether googleReferrerInfo was set; the
                        // listener is called before the log record is sent.
                        if (Objects.isNotNull(googleReferrerInfo)) {
                            if (Objects.isNotNull(clientListener)) {
                                clientListener.onGetSuccess(googleReferrerInfo);
                            }

                            // Success is logged under 20015 with the elapsed milliseconds since
                            // startTime; the failure branch sends the same fields under 20016.
                            LogReporter.createLogReporter(20015)
                                    .with("class_name", "GetInstallReferrerClient")
                                    .with("function_name", "connectGoogleInstallReferrerClient.onInstallReferrerSetupFinished()")
                                    .with("record_msg", "duration:" + spentTime)
                                    .with("retry", 0)
                                    .track();

                        } else {
                            if (Objects.isNotNull(clientListener)) {
                                clientListener.onGetFailed(errMsg);
                            }

                            LogReporter.createLogReporter(20016)
                                    .with("class_name", "GetInstallReferrerClient")
                                    .with("function_name", "connectGoogleInstallReferrerClient.onInstallReferrerSetupFinished()")
                                    .with("record_msg", "duration:" + spentTime)
                                    .with("retry", 0)
                                    .track();
                        }
                    });

                }


                // A dropped service connection is reported straight to the listener with a fixed
                // message, on the calling thread rather than the executor and without a
                // LogReporter record.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                    if(Objects.isNotNull(clientListener)) {
                        clientListener.onGetFailed("installReferrerServiceDisconnected");
                    }
                }
            });

        } catch (Exception e) {
            if(Objects.isNotNull(clientListener)) {
                clientListener.onGetFailed("connectGoogleInstallReferrerClient unknow err:" + e.getMessage());
            }

            LogReporter.createLogReporter(20017)
                    .with("class_name", "GetInstallReferrerClient")
                    .with("function_name", "connectInstallReferrerClient()")
                    .with("record_msg", "catch exception errMsg:" + e)
                    .with("retry", 0)
                    .track();
        }

    }


    /**
     * Passes SolarEngineLogger's debug flag through to the manager. Exceptions thrown
     * synchronously by the manager call become onGetFailed with an "unknown err" prefix and send
     * no LogReporter record.
     */
    public static void connectMetaInstallReferrer(Context context, String appkey, OnGetMetaReferrerListener listener) {
        try {
            MetaInstallReferrerManager.getInstance().getMetaInstallReferrer(context, appkey, SolarEngineLogger.isDebug(), new OnGetMetaInstallReferrerListener() {
                @Override
                public void onGetMetaInstallReferrerFailed(String errMsg) {
                    SolarEngineLogger.debug(TAG, "onGetMetaInstallReferrerFailed err:" + errMsg);

                    if(Objects.isNotNull(listener)) {
                        listener.onGetFailed(errMsg);
                    }

                    // Failures are logged under 20026 with the manager's own message.
                    LogReporter.createLogReporter(20026)
                            .with("class_name", "GetInstallReferrerClient")
                            .with("function_name", "connectMetaInstallReferrer.onGetMetaInstallReferrerFailed()")
                            .with("record_msg", errMsg)
                            .with("retry", 0)
                            .track();
                }

                @Override
                public void onGetMetaInstallReferrerSuccesses(JSONObject result) {
                    SolarEngineLogger.debug(TAG, "onGetMetaInstallReferrerSuccesses response.ok");
                    // A success callback carrying a null result is treated as a failure and logged
                    // under the same 20026 code as a real failure; the two are told apart by
                    // function_name and record_msg.
                    if(Objects.isNotNull(result)) {
                        SolarEngineLogger.debug(TAG, "onGetMetaInstallReferrerSuccesses success");
                        if(Objects.isNotNull(listener)) {
                            listener.onGetSuccess(result);
                        }
                    } else {
                        SolarEngineLogger.debug(TAG, "onGetMetaInstallReferrerSuccesses getMetaInstallReferrer failed,response is empty");
                        if(Objects.isNotNull(listener)) {
                            listener.onGetFailed("meta_installReferrer is empty");
                        }

                        LogReporter.createLogReporter(20026)
                                .with("class_name", "GetInstallReferrerClient")
                                .with("function_name", "connectMetaInstallReferrer.onGetMetaInstallReferrerSuccesses()")
                                .with("record_msg", "meta install referrer is empty!")
                                .with("retry", 0)
                                .track();
                    }
                }
            });
        } catch (Exception e) {
            SolarEngineLogger.debug(TAG, "onGetMetaInstallReferrerFailed unknow err:" + e.getMessage());
            if(Objects.isNotNull(listener)) {
                listener.onGetFailed("getMetaInstallReferrer unknown err:" + e.getMessage());
            }
        }
    }

}
