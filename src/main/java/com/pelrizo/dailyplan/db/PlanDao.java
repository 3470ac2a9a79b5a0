/*
 * Saves, deletes and lists daily plans in the dayplan_action table through the shared
 * PlanDbHelper. Each method locks the helper, opens its cached connection, runs one statement or
 * query, and closes the connection in finally, so operations run one at a time and nothing stays
 * open between calls. The five text columns map one to one onto the Plan constructor arguments.
 */
package com.pelrizo.dailyplan.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelrizo.dailyplan.activity.MyApp;
import com.pelrizo.dailyplan.model.Plan;

import java.util.ArrayList;
import java.util.List;

/**
 * [1] 提供数据库管理对象<br/>
 * [2] 提供基础CRUD对外接口<br/>
 */

public class PlanDao{

    // Shared by every PlanDao with its cached connection; each call locks it while it opens,
    // uses and closes that connection.
    static PlanDbHelper dbHelper = null;


    /**
     * Each constructor reassigns the static field, but getInstance returns the same helper every
     * time, so all instances lock one object.
     */
    public PlanDao() {
        dbHelper = PlanDbHelper.getInstance(MyApp.getContext());
    }


    /**
     * Deletes every row whose time equals the argument; time is not unique in the schema, so one
     * call can remove several plans, or none.
     */
    public void deleteByTime(String time) {
        synchronized (dbHelper) {
            try {
                dbHelper.openWritable().delete("dayplan_action", "time=?", new String[]{time});

            } catch (Exception e) {
                Log.e("ygyg", e.toString());
            } finally {
                dbHelper.closeDatabase();
            }
        }
    }

    /**
     * [1] 连接数据库完成CRUD操作
     * [2] 在SQLiteDatabase从SQLiteOpenHelper中<br/>
     * 调用getReadableDatabase()/getWritableDatabase()获取到可读或者可写数据库实例后<br/>
     * 该实例会一直保持，多次调用仅返回这个实例本身<br/>
     * 原因在于SQLiteOpenHelper内部进行了缓存<br/>
     */

    public void insertPlan(Plan plan) {
        synchronized (dbHelper) {
            SQLiteDatabase database = dbHelper.openWritable();
            try {
                // Keys must match the columns created in PlanDbHelper.onCreate; _id is left out so
                // SQLite assigns it.
                ContentValues values = new ContentValues();
                values.put("title", plan.getTitle());
                values.put("content", plan.getContent());
                values.put("progressplan", plan.getProgressPlan());
                values.put("time", plan.getTime());
                values.put("timeString", plan.getTimeString());
                database.insert("dayplan_action", null, values);
            } catch (Exception e) {
                Log.e("ygyg", e.toString());
            } finally {
                dbHelper.closeDatabase();
            }
        }
    }


    public List<Plan> getAllPlans() {
        synchronized (dbHelper) {
            SQLiteDatabase database = dbHelper.openReadable();
            List<Plan> list = new ArrayList<>();
            try {
                Cursor cursor = database.query("dayplan_action",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                );
                // The count check skips an empty result, which gives an empty list rather than
                // null; moveToNext starts before the first row, so each row is read once.
                while (cursor.getCount() > 0 && cursor.moveToNext()) {
                    ContentValues cv = new ContentValues();
                    // Copying the row into cv lets columns be read by name; _id is copied too but
                    // not used.
                    DatabaseUtils.cursorRowToContentValues(cursor, cv);
                    Plan plan = new Plan(cv.getAsString("title"),
                            cv.getAsString("content"),
                            cv.getAsString("progressplan"),
                            cv.getAsString("time"),
                            cv.getAsString("timeString")
                    );
                    list.add(plan);
                }
                cursor.close();
            } catch (Exception e) {
            } finally {
                dbHelper.closeDatabase();
            }
            return list;
        }
    }


}
