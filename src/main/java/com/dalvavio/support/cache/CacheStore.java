/*
 * Static helpers over three local SQLite tables reached through DbUtil: download_cache rows keyed
 * by user, key and an optional type, locale_cache rows keyed by user and key and read newest id
 * first, and submit_cache rows queued with a generated id. Writes compile a statement and bind
 * each value with bindStringOrNull; reads pass a string argument array to DbUtil.query. Every
 * method catches exceptions itself, printing them and in most cases logging them, so callers see
 * an empty list, null or 0 instead of an error. Where a statement or cursor is opened here, it is
 * closed in finally, except the two submit_cache queries, which return an open cursor.
 * deleteExpiredCache drops locale and download rows older than seven days by input_time.
 */
package com.dalvavio.support.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.db.DbUtil;
import com.dalvavio.support.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheStore {
    /**
     * 删除下载缓存数据
     *
     * @param userId 用户ID
     * @param key    缓存Key
     * @param type   缓存类型
     */
    public static void deleteDownloadCache(String userId, String key, String type) {
        StringBuffer sql = new StringBuffer()
                .append("delete from download_cache where user_id=? and key=? and type=?");
        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            DbUtil.bindStringOrNull(statement, 1, userId);
            DbUtil.bindStringOrNull(statement, 2, key);
            DbUtil.bindStringOrNull(statement, 3, type);
            // Deletes every row matching all three columns; when nothing matches, nothing happens
            // and no error is raised.
            statement.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("deleteDownloadCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除下载缓存数据
     *
     * @param userId 用户ID
     * @param key    缓存Key
     */
    public static void deleteDownloadCacheByKey(String userId, String key) {
        // Leaves out the type condition, so rows of every type for this user and key are removed;
        // saveDownloadCache relies on this before it inserts.
        StringBuffer sql = new StringBuffer()
                .append("delete from download_cache where user_id=? and key=?");
        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            DbUtil.bindStringOrNull(statement, 1, userId);
            DbUtil.bindStringOrNull(statement, 2, key);
            statement.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("deleteDownloadCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取下载缓存列表
     *
     * @param userId 用户ID
     * @param key    缓存Key
     * @return 对应Key下的缓存列表
     */
    public static ArrayList<String> getDownloadCacheList(String userId, String key) {
        // Filled in cursor order, which the query does not fix because it has no ORDER BY; it
        // stays empty when no row matches or the query fails.
        ArrayList<String> sizeList = new ArrayList<String>();
        StringBuffer sql = new StringBuffer()
                .append("select data from download_cache where user_id=? and key=?");
        Cursor cursor = null;
        try {
            // Null or empty arguments become "" so the argument array never holds null; a null key
            // therefore matches only rows stored with an empty key.
            userId = TextUtils.isEmpty(userId) ? "" : userId;
            key = TextUtils.isEmpty(key) ? "" : key;
            cursor = DbUtil.query(sql.toString(), new String[]{userId, key});
            while (cursor.moveToNext()) {
                String result = cursor.getString(0);
                sizeList.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("getDownloadCache", e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sizeList;
    }

    /**
     * 获取所有本地缓存
     *
     * @param key 缓存数据的类型
     * @return 该类型的缓存数据列表
     */
    public static ArrayList<String> getLocaleCacheList(String key) {
        // -1 means no limit, because getLocaleCacheLimited appends LIMIT only for a positive
        // count.
        return getLocaleCacheLimited(key, -1);
    }

    /**
     * 获取指定条数的本地缓存
     *
     * @param key              缓存数据的类型
     * @param numberOfElements 需要的条数，不大于0时不限制
     * @return 该类型的缓存数据列表
     */
    public static ArrayList<String> getLocaleCacheLimited(String key, int numberOfElements) {
        // Concatenating with "" always gives a non-null string, so the empty check below mainly
        // matters for key.
        String userId = MNJBaseApplication.getUid() + "";
        ArrayList<String> sizeList = new ArrayList<>();
        // distinct按数据去重
        StringBuffer sql = new StringBuffer();
        // DISTINCT returns each data value once even if it was stored several times, and ORDER BY
        // id DESC puts the rows with the highest id first.
        sql.append("SELECT distinct data FROM locale_cache WHERE user_id=? AND key=? ORDER BY id DESC ");
        if (numberOfElements > 0) {
            // For example, 5 gives "... ORDER BY id DESC LIMIT 5", returning at most five distinct
            // values; 0 or -1 appends nothing.
            sql.append("LIMIT " + numberOfElements);
        }

        Cursor cursor = null;
        try {
            userId = TextUtils.isEmpty(userId) ? "" : userId;
            key = TextUtils.isEmpty(key) ? "" : key;
            cursor = DbUtil.query(sql.toString(), new String[]{userId, key});
            while (cursor.moveToNext()) {
                String result = cursor.getString(0);
                sizeList.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("getLocaleCache", e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sizeList;
    }

    /**
     * 删除本地缓存数据
     *
     * @param key 缓存数据的类型
     */
    public static void deleteLocaleCache(String key) {
        // There is no user_id condition, so rows with this key are removed for every user.
        StringBuffer sql = new StringBuffer()
                .append("delete from locale_cache where key=?");
        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            DbUtil.bindStringOrNull(statement, 1, key);
            statement.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("deleteLocaleCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取下载缓存
     *
     * @param key 缓存Key
     */
    public static String getFirstDownloadCache(String key) {
        String userId = MNJBaseApplication.getUid() + "";
        // Stays null when no row matches or the query throws, so callers must handle null.
        String data = null;
        StringBuffer sql = new StringBuffer()
                .append("select distinct data from download_cache where user_id=? and key=?");
        Cursor cursor = null;
        try {
            userId = TextUtils.isEmpty(userId) ? "" : userId;
            key = TextUtils.isEmpty(key) ? "" : key;
            cursor = DbUtil.query(sql.toString(), new String[]{userId, key});
            // Only the first row is read; the query has no ORDER BY, so which row comes first
            // among several is not fixed by the query.
            if (cursor.moveToNext()) {
                data = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("getDownloadCache", e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 获取用户指定Key下数据
     *
     * @param key 缓存Key
     * @return 数据列表
     */
    public static ArrayList getUserDownloadCacheList(String key) {
        // Same query as getDownloadCacheList, but the user id comes from the current uid rather
        // than a parameter.
        ArrayList<String> sizeList = new ArrayList<String>();
        String userId = MNJBaseApplication.getUid() + "";
        StringBuffer sql = new StringBuffer()
                .append("select data from download_cache where user_id=? and key=?");
        Cursor cursor = null;
        try {
            userId = TextUtils.isEmpty(userId) ? "" : userId;
            key = TextUtils.isEmpty(key) ? "" : key;
            cursor = DbUtil.query(sql.toString(), new String[]{userId, key});
            while (cursor.moveToNext()) {
                String result = cursor.getString(0);
                sizeList.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("getCache", e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sizeList;
    }

    /**
     * 插入登录用户的下载缓存
     *
     * @param key  数据类型
     * @param data 数据
     */
    public static void saveDownloadCache(String key, String data) {
        // Saves for the current user with a null type. A null type escapes the table's unique rule,
        // so the key's earlier data is removed first: getFirstDownloadCache then reads this one.
        deleteDownloadCacheByKey(MNJBaseApplication.getUid() + "", key);
        // Uses the same uid-to-string form as the reads, so getFirstDownloadCache and
        // getUserDownloadCacheList find this row.
        saveDownloadCacheWithType(MNJBaseApplication.getUid() + "", key, data, null);
    }

    /**
     * 插入指定用户的下载缓存
     *
     * @param userId 用户ID
     * @param key    数据类型
     * @param data   数据
     */
    public static void saveDownloadCacheForUser(String userId, String key, String data) {
        // Nothing is deleted first, unlike saveDownloadCache, so whether an earlier row for this
        // user and key survives depends only on the insert-or-replace below.
        saveDownloadCacheWithType(userId, key, data, null);
    }

    /**
     * 插入本地缓存
     *
     * @param key    数据类型
     * @param value 数据
     */
    public static void saveLocaleCache(String key, String value) {
        String userId = MNJBaseApplication.getUid() + "";
        // A replaced row gets a fresh CURRENT_TIMESTAMP, which also restarts its seven-day
        // lifetime in deleteExpiredCache.
        StringBuffer sql = new StringBuffer()
                .append("insert or replace into locale_cache (user_id,key,data,input_time) values (?,?,?,CURRENT_TIMESTAMP)");

        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            DbUtil.bindStringOrNull(statement, 1, userId);
            DbUtil.bindStringOrNull(statement, 2, key);
            DbUtil.bindStringOrNull(statement, 3, value);
            statement.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("insertDownloadCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 插入本地缓存
     *
     * @param key    数据类型
     * @param values 数据列表
     */
    public static void saveLocaleCacheList(String key, List<String> values) {
        String userId = MNJBaseApplication.getUid() + "";
        StringBuffer sql = new StringBuffer()
                .append("insert or replace into locale_cache (user_id,key,data,input_time) values (?,?,?,CURRENT_TIMESTAMP)");

        SQLiteStatement statement = null;
        try {
            // The statement is compiled once and reused; each pass rebinds all three parameters
            // before inserting.
            statement = DbUtil.compileStatement(sql.toString());
            // A null list throws inside the try, so nothing is saved; an exception partway through
            // stops the loop and keeps the rows already inserted.
            for (String value : values) {
                DbUtil.bindStringOrNull(statement, 1, userId);
                DbUtil.bindStringOrNull(statement, 2, key);
                DbUtil.bindStringOrNull(statement, 3, value);
                statement.executeInsert();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("insertDownloadCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 插入本地缓存
     *
     * @param values 数据字典
     */
    public static void saveLocaleCacheMap(Map<String, String> values) {
        String userId = MNJBaseApplication.getUid() + "";
        StringBuffer sql = new StringBuffer()
                .append("insert or replace into locale_cache (user_id,key,data,input_time) values (?,?,?,CURRENT_TIMESTAMP)");

        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            // Each map entry becomes one row, with the entry key as the cache key and the entry
            // value as data.
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                DbUtil.bindStringOrNull(statement, 1, userId);
                DbUtil.bindStringOrNull(statement, 2, key);
                DbUtil.bindStringOrNull(statement, 3, value);
                statement.executeInsert();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("insertDownloadCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 插入下载缓存
     *
     * @param userId 用户ID
     * @param key    缓存Key
     * @param type   缓存类型
     * @param size   缓存数据
     */
    public static void saveDownloadCacheWithType(String userId, String key, String size, String type) {
        StringBuffer sql = new StringBuffer()
                .append("insert or replace into download_cache (user_id,key,data,type,input_time) values (?,?,?,?,CURRENT_TIMESTAMP)");
        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            DbUtil.bindStringOrNull(statement, 1, userId);
            DbUtil.bindStringOrNull(statement, 2, key);
            DbUtil.bindStringOrNull(statement, 3, size);
            DbUtil.bindStringOrNull(statement, 4, type);
            // The new row id that executeInsert returns is discarded here.
            statement.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("insertDownloadCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 删除指定Id的提交缓存
     */
    public static void deleteSubmitCache(int id) {
        SQLiteStatement statement = null;
        try {
            String sql = "delete from submit_cache where id=?";
            statement = DbUtil.compileStatement(sql);
            // The id is bound as its decimal text, for example 12 as "12".
            DbUtil.bindStringOrNull(statement, 1, id + "");
            statement.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("deleteSubmitCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void insertSubmitCache(String userId, String url, String size) {
        // The row id returned by the insert is dropped, so callers cannot remove this row by id
        // later.
        insertSubmitCacheWithType(userId, url, size, null);
    }

    public static long insertSubmitCacheWithType(String userId, String url, String size, String type) {
        // Passes a null extra, so the row's extra column gets no value.
        return insertSubmitCacheFull(userId, url, size, type, null);
    }

    public static long insertSubmitCacheFull(String userId, String url, String size, String type, String extra) {
        StringBuffer sql = new StringBuffer()
                .append("insert into submit_cache (user_id,url,data,type,extra) values (?,?,?,?,?)");
        SQLiteStatement statement = null;
        try {
            statement = DbUtil.compileStatement(sql.toString());
            DbUtil.bindStringOrNull(statement, 1, userId);
            DbUtil.bindStringOrNull(statement, 2, url);
            DbUtil.bindStringOrNull(statement, 3, size);
            DbUtil.bindStringOrNull(statement, 4, type);
            DbUtil.bindStringOrNull(statement, 5, extra);
            // Returns the new row id (Android gives -1 when SQLite reports no insert); finally
            // still closes the statement before the value reaches the caller.
            return statement.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("insertSubmitCache", e.getMessage());
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught, so 0 here signals a failed insert.
        return 0;
    }

    /**
     * The caller owns the returned cursor and must close it; it is null when the query throws.
     * Columns are, in order, id, type, url, data and extra.
     */
    public static Cursor querySubmitCache(String userId) {
        Cursor cursor = null;
        try {
            String sql = "select id,type,url,data,extra from submit_cache where user_id=?";
            cursor = DbUtil.query(sql, new String[]{TextUtils.isEmpty(userId) ? "" : userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public static Cursor querySubmitCacheByType(String userId, String type) {
        Cursor cursor = null;
        try {
            // Extra is not selected, so this cursor has only four columns; callers that need extra
            // must use querySubmitCache.
            String sql = "select id,type,url,data from submit_cache where user_id=? and type=?";
            cursor = DbUtil.query(sql, new String[]{TextUtils.isEmpty(userId) ? "" : userId, TextUtils.isEmpty(type) ? "" : type});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * 删除7天前的缓存数据
     */

    public static void deleteExpiredCache() {
        // DATE('now','-7 day') yields a bare date, compared as text with input_time stored by
        // CURRENT_TIMESTAMP; if today is day D, rows from day D-7 are kept, because their longer
        // date-and-time string sorts after the bare date, and rows from earlier days are removed.
        // submit_cache is never cleared here.
        try {
            List<String> deleteSqls = new ArrayList<String>();
            deleteSqls.add("DELETE FROM locale_cache WHERE input_time<DATE('now','-7 day');");
            deleteSqls.add("DELETE FROM download_cache WHERE input_time<DATE('now','-7 day');");
            for (String sql : deleteSqls) {
                // The try wraps the whole loop, so if the first delete throws, the download_cache
                // delete is skipped.
                DbUtil.execute(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
