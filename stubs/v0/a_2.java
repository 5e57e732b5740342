// Shim: androidx.sqlite.db.SupportSQLiteOpenHelper (minified v0.a_2).
package v0;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface a_2 extends SupportSQLiteOpenHelper {
}
