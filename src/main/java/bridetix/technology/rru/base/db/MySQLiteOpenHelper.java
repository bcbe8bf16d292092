/*
 * Opens the app's SQLite database through one lazily created shared helper. The first call to
 * getInstance builds it with the fixed file name and the current version, and for a new database
 * file SQLite calls onCreate once, which builds the position table from the SQL held in
 * TableUtils.
 */
package bridetix.technology.rru.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "EACPass.db";
    /**
     * A mutable static that is read only when the shared helper is first built, so changing it
     * afterwards does not affect the existing helper.
     */
    public static int DATABASE_VERSION = 2;

    private static MySQLiteOpenHelper helper;
    /**
     * Later calls ignore their context argument and reuse the helper built on the first call.
     */
    public static MySQLiteOpenHelper getInstance(Context context){
        if (helper == null){
            helper = new MySQLiteOpenHelper(context, DATABASE_NAME, null, MySQLiteOpenHelper.DATABASE_VERSION);
        }
        return helper;
    }

    public MySQLiteOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建数据库时 执行
        // 表
        db.execSQL(TableUtils.sql_create_position_table);
    }

    /**
     * Going from an older version to this one runs no migration steps, so existing tables are kept
     * as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
