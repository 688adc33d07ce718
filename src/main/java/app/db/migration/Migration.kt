package app.db.migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.SupportSQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version range is fixed at 2 to 3 for every subclass.
 */
public abstract class Migration {
    @JvmField public val startVersion: Int = 2
    @JvmField public val endVersion: Int = 3

    /**
     * Should run the necessary migrations.
     *
     * Only connections that wrap a [SupportSQLiteDatabase] are supported unless this function is
     * overridden.
     */
    public open fun migrate(connection: SQLiteConnection) {
        // Only driver-backed connections are unwrapped to their delegate. Any other connection
        // type throws unless a subclass overrides this method.
        if (connection is SupportSQLiteConnection) {
            migrate(connection.db)
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the" +
                    " migrate(SQLiteConnection) function.",
            )
        }
    }

    public abstract fun migrate(db: SupportSQLiteDatabase)
}
