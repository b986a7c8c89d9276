/*
 * Keeps one SQLite connection to TrueGuide/Databases/Login.db under external storage, with a
 * LoginDetails table of mobileno and password text. The connection opens on first use and reopens
 * after a close. InsertQuery and SendQuery go through that connection, and DeleteLoginDB closes it
 * and removes the file.
 */
package logindb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * The local login database, Login.db under external storage, that SelmeVio keeps the last login in
 * for auto-login.
 */
public class LoginDB {

    /** 0 while the database holds no login that SelmeVio saved or read. */
    public int emptyDB = 0;
    private SQLiteDatabase db = null;

    /**
     * The context is not kept, and nothing opens until GetLoginConnection is called.
     */
    public LoginDB(Context context) {
    }

    private File getDBFile() {
        return new File(Environment.getExternalStorageDirectory()+"/TrueGuide/Databases/Login.db");
    }

    public SQLiteDatabase GetLoginConnection() {
        if(db == null || !db.isOpen()) {
            File file = getDBFile();
            // Missing parent folders are made first, or opening the file would fail.
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS LoginDetails(mobileno text,password text)");
        }
        return db;
    }

    public boolean isDBFileExits() {
        return getDBFile().exists();
    }

    public void InsertQuery(ContentValues values, String table) {
        GetLoginConnection().insert(table, null, values);
        emptyDB = 1;
    }

    public void SendQuery(String sql) {
        GetLoginConnection().execSQL(sql);
    }

    public void ShutDownDB() {
        if(db != null)
            db.close();
    }

    public void DeleteLoginDB() {
        ShutDownDB();
        // Closing first matters: the next GetLoginConnection sees a closed handle and recreates an
        // empty file.
        SQLiteDatabase.deleteDatabase(getDBFile());
        emptyDB = 0;
    }
}
