/*
 * Room database base class that hands out its HistoryDao lazily. getHistoryDao returns the value
 * of a Kotlin Lazy, which is computed on first access and then reused. createHistoryDao is left
 * abstract for the concrete subclass to supply.
 */
package com.dratedor.oversea.comic.model.database;

import callback.FrameCallbackHost;

import kotlin.Lazy;

import kotlin.LazyKt;

import androidx.room.RoomDatabase;

import com.dratedor.oversea.comic.model.database.dao.HistoryDao;

public abstract class ComicDatabase extends RoomDatabase {

    private final Lazy historyDaoLazy = LazyKt.lazy(new FrameCallbackHost(this, 9));

    // Initializer for the lazily created DAO.
    public static HistoryDao historyDaoOf(ComicDatabase db) {
        return historyDao_delegate$lambda$0(db);
    }

    private static final HistoryDao historyDao_delegate$lambda$0(ComicDatabase database) {
        return database.createHistoryDao();
    }

    public final HistoryDao getHistoryDao() {
        return (HistoryDao) this.historyDaoLazy.getValue();
    }

    public abstract HistoryDao createHistoryDao();
}
