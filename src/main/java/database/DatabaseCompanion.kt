package database

import android.content.Context
import androidx.room.Room
import com.ixsalin.cardreader.HistoryDatabase
import com.ixsalin.cardreader.TempDatabase

/** Opens the databases; each database class keeps one instance of it as its `lock`. */
class DatabaseCompanion {
    /** The one HistoryDatabase of the app (history.db), created on the first call. */
    fun getDatabase(context: Context): HistoryDatabase =
        HistoryDatabase.INSTANCE ?: synchronized(this) {
            HistoryDatabase.INSTANCE ?: Room.databaseBuilder(context.applicationContext, HistoryDatabase::class.java, "history.db")
                .build().also { HistoryDatabase.INSTANCE = it }
        }

    /**
     * A new TempDatabase on the file [name], one per call; the caller closes it. Export and import
     * read it on the main thread, so main-thread queries are allowed here.
     */
    fun getDatabase(context: Context, name: String): TempDatabase =
        Room.databaseBuilder(context.applicationContext, TempDatabase::class.java, name)
            .allowMainThreadQueries().build()
}
