/*
 * Opens plan.db at schema version 1 through SQLiteOpenHelper and creates the dayplan_action table
 * on first use. It keeps one helper per process plus one cached SQLiteDatabase, which PlanDao
 * opens and closes around each operation.
 */
package com.pelrizo.dailyplan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlanDbHelper extends SQLiteOpenHelper {
    private static PlanDbHelper instance;
    private static final Object lock = new Object();
    private SQLiteDatabase database = null;
    public PlanDbHelper(Context context) {
        super(context, "plan.db", null, 1);
    }


    /**
     * The lock is taken only while no helper exists; later calls return the first helper, whatever
     * context they pass.
     */
    public static PlanDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PlanDbHelper(context);
                }
            }
        }
        return instance;
    }




    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS dayplan_action;");
        db.execSQL("CREATE TABLE IF NOT EXISTS dayplan_action (_id INTEGER PRIMARY KEY AUTOINCREMENT ,title TEXT,content TEXT,progressplan TEXT,time TEXT,timeString  TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    public SQLiteDatabase openReadable() {
        // An open cached connection is reused as it is, so if openWritable ran first, a read gets
        // that same writable instance.
        if (database == null || !database.isOpen()) {
            database = instance.getReadableDatabase();
        }
        return database;
    }

    public SQLiteDatabase openWritable() {
        if (database == null || !database.isOpen()) {
            database = instance.getWritableDatabase();
        }
        return database;
    }
}
