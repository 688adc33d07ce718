/*
 * Singleton gateway to the engine's local SQLite store of remote-config records and shunt entries.
 * initDatabase must run first with a non-null context. Until then, each method returns at once:
 * void methods do nothing, and readers give an empty list, false or null. Each table has its own
 * static lock, so shunt work and remote-config work are each serialized but do not block one
 * another. SQLiteUtils failures are logged and swallowed, and the readers close their cursors in
 * finally blocks.
 */
package com.reyun.solar.engine.remoteconfig.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.reyun.solar.engine.remoteconfig.info.RemoteConfigInfo;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SolarEngineLogger;
import com.reyun.solar.engine.utils.SolarEngineUtils;

import java.util.ArrayList;
import java.util.List;

public final class SeDbManager {
    public static final String TAG = "SeDbManager";
    public final static Object lockRemoteConfigTable = new Object();
    public final static Object lockShuntTable = new Object();
    public SeDbHelper seDbHelper;
    public Context context;

    private SeDbManager() {
    }

    /**
     * The holder-class idiom creates the single instance lazily on the first call, with
     * thread-safe initialization guaranteed by the JVM.
     */
    public static SeDbManager getInstance() {
        return ClassHolder.SOLAR_ENGINE_DATABASE_MANAGER;
    }

    public synchronized void initDatabase(Context context) {
        // The context is stored before the null check. A later call with null therefore disables
        // every method, even if a helper was built earlier, because each method checks context
        // first.
        this.context = context;
        if (Objects.isNull(context)) {
            SolarEngineLogger.error(TAG, "database init failed,context is null");
            return;
        }
        seDbHelper = new SeDbHelper(context);
    }

    public void insertShunt(String serviceFlag, String salt, final String shuntHashKey, final String appkey) {
        if (context == null || seDbHelper == null) return;
        try {
            synchronized (lockShuntTable) {
                ContentValues contentValues = new ContentValues();
                // Column mapping: serviceFlag goes to subjectId, salt to groupId, shuntHashKey to
                // entityId, and appkey to appkey.
                contentValues.put("subjectId", serviceFlag);
                contentValues.put("groupId", salt);
                contentValues.put("entityId", shuntHashKey);
                contentValues.put("appkey", appkey);
                SQLiteUtils.insertShunt(seDbHelper, contentValues);
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "insertShunt", e);
        }
    }

    /**
     * Takes the instance monitor and then the shunt lock, so it also cannot overlap initDatabase,
     * which synchronizes on the same instance.
     */
    public synchronized boolean isReportShuntEvent(String serviceFlag, String salt, String randomUnitID, String appkey) {
        if (context == null || seDbHelper == null) return false;
        Cursor cursor = null;
        try {
            synchronized (lockShuntTable) {
                cursor = SQLiteUtils.isReportShuntEvent(seDbHelper, serviceFlag, salt, randomUnitID, appkey);
                if (!SQLiteUtils.checkCursorAvailable(cursor)) return false;
                // Reads column 0 as a row count. Any positive count means a matching shunt entry
                // exists, so the result is true.
                int count = cursor != null ? cursor.getInt(0) : 0;
                return count > 0;
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "isReportShuntEvent", e);
        } finally {
            SolarEngineUtils.closeCurse(cursor);
        }
        return false;
    }

    public List<RemoteConfigInfo> findRemoteConfigInfos() {
        if (context == null || seDbHelper == null) return new ArrayList<>();
        List<RemoteConfigInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            synchronized (lockRemoteConfigTable) {

                cursor = SQLiteUtils.findRemoteConfigInfos(seDbHelper);
                if (!SQLiteUtils.checkCursorAvailable(cursor)) return list;

                // If parsing throws, the initial empty list is returned instead.
                list = SQLiteUtils.parseRemoteConfigInfos(cursor);
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "findRemoteConfigInfos", e);
        } finally {
            SolarEngineUtils.closeCurse(cursor);
        }
        return list;
    }

    public RemoteConfigInfo findOne(String salt) {
        // A null or empty salt returns null without querying.
        if (context == null || seDbHelper == null || TextUtils.isEmpty(salt)) return null;
        Cursor cursor = null;
        try {
            synchronized (lockRemoteConfigTable) {
                cursor = SQLiteUtils.findOne(seDbHelper, salt);
                if (!SQLiteUtils.checkCursorAvailable(cursor)) return null;

                if (cursor != null) {
                    // Returns the record that matches salt. A missing row, an unusable cursor or
                    // an exception all give null.
                    return SQLiteUtils.parseRemoteConfigInfo(cursor);
                }
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "findOne", e);
        } finally {
            SolarEngineUtils.closeCurse(cursor);
        }
        return null;

    }

    public void rcRemoveAll() {
        if (context == null || seDbHelper == null) return;
        try {
            synchronized (lockRemoteConfigTable) {
                // Clears every remote-config row, under the same lock that the readers and the
                // insert use.
                SQLiteUtils.rcRemoveAll(seDbHelper);
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "rcRemoveAll", e);
        }

    }

    public void rcServerInsert(RemoteConfigInfo data) {
        // A null record is ignored, and nothing is written.
        if (data == null || context == null || seDbHelper == null) return;
        try {
            synchronized (lockRemoteConfigTable) {

                ContentValues strategy = SQLiteUtils.createRemoteConfigContentValues(data);
                SQLiteUtils.rcServerInsert(seDbHelper, strategy);
            }
        } catch (Exception e) {
            SolarEngineLogger.error(TAG, "rcServerInsert", e);
        }
    }

    public static final class ClassHolder {
        /**
         * The singleton keeps a Context for the whole process lifetime, and this annotation
         * silences lint's static-field leak warning about it.
         */
        @SuppressLint("StaticFieldLeak")
        public static final SeDbManager SOLAR_ENGINE_DATABASE_MANAGER = new SeDbManager();
    }

}
