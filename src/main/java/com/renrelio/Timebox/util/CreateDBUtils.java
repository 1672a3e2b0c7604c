/*
 * Wraps the xUtils DbManager with static helpers that each take a database name and version. Every
 * helper first calls createDB, which rebuilds the shared daoConfig for that name and version,
 * turns on write-ahead logging when the database opens, and returns the manager from x.getDb.
 * Exceptions are caught and printed, so failures reach callers only as 0, null or an empty list,
 * or not at all for writes and deletes.
 */
package com.renrelio.Timebox.util;

import android.database.Cursor;

import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.bean.FMChannel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CreateDBUtils {

    /**
     * Shared by all helpers: it holds the config of the most recent createDB call, so once any
     * helper has run getDaoConfig returns that config rather than the default.
     */
    private static DbManager.DaoConfig daoConfig;

    public static DbManager.DaoConfig getDaoConfig() {
        // The default dibot_db, version 2, is built only when no createDB call has happened yet.
        if (daoConfig == null)
            createDB("dibot_db", 2);
        return daoConfig;
    }

    public static DbManager createDB(String dbName, int Version) {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(dbName)
                .setDbVersion(Version)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        return x.getDb(daoConfig);
    }

    public static long getCount(String dbName, int Version, Class bean, String key, Object value) {
        // Returns 0 both when nothing matches and on failure, including a null value, whose
        // toString throws inside the try.
        long count = 0;
        try {
            DbManager db = CreateDBUtils.createDB(dbName, Version);
            count = db.selector(bean).where(key, "=", value.toString()).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static void save(String dbName, int Version, Object obj) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            db.save(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object findById(String dbName, int Version, Class bean, Object value) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        // Null when no row has that id or on failure; the manager is closed only after a
        // successful lookup.
        Object obj = null;
        try {
            obj = db.findById(bean, value);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static List<Object> selector(String dbName, int Version, Class bean, String key, Object value) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        List<Object> list = null;
        try {
            list = db.selector(bean).where(key, "=", value).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<CloudAnimationCache> findByNum(String dbName, int Version, String key, Object value, int start) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);

        List<CloudAnimationCache> caches = new ArrayList<>();
        try {
            // value is bound as a parameter instead of being concatenated into the SQL
            SqlInfo sqlInfo = new SqlInfo(" SELECT * FROM  CloudAnimationCache_beini " + " " +
                    " where " + key + " = ? LIMIT " + start + " ,  20 ");
            sqlInfo.addBindArg(new KeyValue(key, value));
            Cursor cursor = db.execQuery(sqlInfo);
            CloudAnimationCache cache;
            // Each row's columns are read by name into a new CloudAnimationCache; a DbException
            // from execQuery returns the empty list, while other exceptions are not caught here.
            while (cursor.moveToNext()){
                cache = new CloudAnimationCache();
                cache.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
                cache.setFileID(cursor.getString(cursor.getColumnIndex("fileID")));
                cache.setName(cursor.getString(cursor.getColumnIndex("name")));
                cache.setTpyte(cursor.getInt(cursor.getColumnIndex("tpyte")));
                cache.setInterval(cursor.getInt(cursor.getColumnIndex("interval")));
                cache.setNo(cursor.getInt(cursor.getColumnIndex("no")));
                cache.setZDATA1(cursor.getBlob(cursor.getColumnIndex("ZDATA1")));
                cache.setZDATA2(cursor.getBlob(cursor.getColumnIndex("ZDATA2")));
                cache.setZDATA3(cursor.getBlob(cursor.getColumnIndex("ZDATA3")));
                cache.setZDATA4(cursor.getBlob(cursor.getColumnIndex("ZDATA4")));
                cache.setZDATA5(cursor.getBlob(cursor.getColumnIndex("ZDATA5")));
                cache.setZDATA6(cursor.getBlob(cursor.getColumnIndex("ZDATA6")));
                cache.setZDATA7(cursor.getBlob(cursor.getColumnIndex("ZDATA7")));
                cache.setZDATA8(cursor.getBlob(cursor.getColumnIndex("ZDATA8")));
                cache.setZDATA9(cursor.getBlob(cursor.getColumnIndex("ZDATA9")));
                cache.setZDATA10(cursor.getBlob(cursor.getColumnIndex("ZDATA10")));
                cache.setZDATA11(cursor.getBlob(cursor.getColumnIndex("ZDATA11")));
                cache.setZDATA12(cursor.getBlob(cursor.getColumnIndex("ZDATA12")));
                caches.add(cache);
            }

            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return caches;
    }

    //value{key,value,order}
    public static List<Object> selectorOrderBy(String dbName, int Version, Class bean, boolean isDesc, String... value) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        // value needs at least three entries: the where column, its value and the column to sort
        // by, descending when isDesc. Example: ("category", "2", "no") selects rows with category
        // = 2 ordered by no. Fewer entries throw inside the try and return null.
        List<Object> list = null;
        try {
            list = db.selector(bean).where(value[0], "=", value[1]).orderBy(value[2], isDesc).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Object> selector(String dbName, int Version, Class bean, String key, Object value, String key2, Object value2) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        // Rows matching either condition (OR); null on failure.
        List<Object> list = null;
        try {
            list = db.selector(bean).where(key, "=", value).or(key2, "=", value2).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Object> selectorCache(String dbName, int Version, Class bean, String key, Object value, String key2, Object value2) {
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        // Rows matching both conditions (AND); null on failure.
        List<Object> list = null;
        try {
            list = db.selector(bean).where(key, "=", value).and(key2, "=", value2).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void updateColumn(String dbName, int Version, Class bean, String... where) {
        // where holds five strings: column, operator and value of the condition, then the column
        // to set and its new value. Example: {"fileID", "=", "a1", "name", "b"} sets name to b in
        // every row whose fileID is a1. All values are passed as strings.
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            WhereBuilder wb = WhereBuilder.b();
            wb.and(where[0], where[1], where[2]);
            db.update(bean, wb, new KeyValue(where[3], where[4]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void update(String dbName, int Version, Object obj) {
        // Writes the object back to its row; failures are only printed.
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            db.update(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteById(String dbName, int Version, Class bean, String whereKey, Object whereValue, String where) {
        // where is the comparison operator, such as "<" or "=", placed between whereKey and
        // whereValue. Only DbException is caught, so other runtime exceptions reach the caller.
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            WhereBuilder b = WhereBuilder.b();
            b.and(whereKey, where, whereValue);
            db.delete(bean, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteById(String dbName, int Version, Class bean, String whereKey, Object whereValue) {
        // Same as the overload above with the operator fixed to =.
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            WhereBuilder b = WhereBuilder.b();
            b.and(whereKey, "=", whereValue);
            db.delete(bean, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delete(String dbName, int Version, Object bean) {
        // Deletes the row of the given entity object.
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            db.delete(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFMChannel(String dbName, int Version) {
        // Deletes every FMChannel row, leaving the table itself in place.
        DbManager db = CreateDBUtils.createDB(dbName, Version);
        try {
            db.delete(FMChannel.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
