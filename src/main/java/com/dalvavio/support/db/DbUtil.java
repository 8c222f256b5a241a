/*
 * Holds one process-wide SQLite connection in a static field and wraps common operations on it.
 * open() sets that connection through DbOpenHelper, which creates or upgrades the schema. The
 * query, write and compile methods call ensureOpen() first, which reopens the file at
 * Constants.getDatabaseFilePath() read-write when the connection is missing or closed. Their
 * failures are rethrown as DBException tagged with the operation name. The bind helpers fill a
 * compiled statement's parameters from JSON values.
 */
package com.dalvavio.support.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.exception.DBException;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbUtil {
	/**
	 * Only open() and ensureOpen() assign this field; every other method works on whatever
	 * connection it holds.
	 */
	private static SQLiteDatabase database = null;

	/**
	 * When the old connection exists but is closed, it ends any pending transaction and closes the
	 * connection before reopening. Errors in that cleanup are only printed, because the finally
	 * block opens a new connection either way.
	 */
	public synchronized static void ensureOpen() {
		if (database == null || !database.isOpen()) {
			try {
				if (database != null) {
					endTransaction();
					database.close();
					database = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database = SQLiteDatabase.openDatabase(
						Constants.getDatabaseFilePath(), null,
						SQLiteDatabase.OPEN_READWRITE);
				// give a locked database a moment before it is used
				if (database.isDbLockedByCurrentThread()
						|| database.isDbLockedByOtherThreads()) {
					try {
						// This is a single one-second pause, and the lock is not checked again
						// afterwards.
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Does nothing when there is no open connection.
	 */
	public static void setLockingEnabled(boolean enabled) {
		if (database != null && database.isOpen()) {
			database.setLockingEnabled(enabled);
		}
	}

	/**
	 * When path contains the database directory, everything up to and including it is cut off, so
	 * DbOpenHelper receives the remaining name. For example, with directory "/data/db/", the path
	 * "/data/db/app.db" becomes "app.db". A null context leaves the connection unchanged.
	 */
	public static void open(Context context, String path, int version) {
		if (context != null) {
			int index = path.indexOf(Constants.getDatabaseDir());
			if (index > -1) {
				path = path.substring(index + Constants.getDatabaseDir().length());
			}
			database = new DbOpenHelper(context, path, null, version)
					.getWritableDatabase();
		}
	}

	public static long insertMap(String tableName, Map<String, String> map)
			throws DBException {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			values.put(entry.getKey(), entry.getValue());
		}
		return insert(tableName, values);
	}

	public static long insert(String tableName, ContentValues cv)
			throws DBException {
		try {
			ensureOpen();

			// SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be
			// inserted, so callers must check the result.
			return database.insert(tableName, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DBException("insert", e);
		}
	}

	public static int delete(String table, String whereClause, String[] args)
			throws DBException {
		try {
			ensureOpen();
			// Returns the number of rows deleted.
			return database.delete(table, whereClause, args);
		} catch (Exception e) {
			throw new DBException("delete", e);
		}
	}

	public static Cursor query(String sql, String[] args) throws DBException {
		try {
			ensureOpen();
			// The caller owns the returned cursor and must close it.
			return database.rawQuery(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DBException("select," + sql, e);
		}
	}

	public static int update(String table, ContentValues values,
			String whereClause, String[] whereArgs) throws DBException {
		try {
			ensureOpen();
			return database.update(table, values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DBException("update", e);
		}
	}

	public static int updateWhere(String table, ContentValues values,
			String whereClause) throws DBException {
		// No arguments are bound, so whereClause must not contain ? placeholders.
		return update(table, values, whereClause, null);
	}

	public static void executeWithArgs(String sql, Object[] bindArgs)
			throws DBException {
		try {
			ensureOpen();
			database.execSQL(sql, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DBException("execute", e);
		}
	}

	public static void execute(String sql) throws DBException {
		try {
			ensureOpen();
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DBException("execute" + sql, e);
		}
	}

	/**
	 * Each call must be paired with endTransaction. Calling markTransactionSuccessful in between
	 * makes the work commit; otherwise it is rolled back.
	 */
	public static void beginTransaction() {
		ensureOpen();

		database.beginTransaction();
	}

	/**
	 * Does not call ensureOpen, so it must follow beginTransaction on the same connection and
	 * thread.
	 */
	public static void markTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 * Does nothing when there is no connection or no open transaction, which lets ensureOpen call
	 * it during cleanup.
	 */
	public static void endTransaction() {
		if (database != null && database.inTransaction()) {
			database.endTransaction();
		}
	}

	public static long executeInsert2(String sql) throws DBException {
		SQLiteStatement statement = null;
		try {
			ensureOpen();
			statement = database.compileStatement(sql);
			// Returns the row ID of the inserted row. The statement is closed in the finally block
			// whether or not the insert succeeds.
			return statement.executeInsert();
		} catch (Exception e) {
			throw new DBException("executeInsert", e);
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	public static long queryForLong(String sql) throws DBException {
		SQLiteStatement statement = null;
		try {
			ensureOpen();

			statement = database.compileStatement(sql);


			// Reads the first column of the first row. A query that returns no rows throws, and
			// that surfaces as a DBException.
			long result = statement.simpleQueryForLong();
		
			return result;
		} catch (Exception e) {
			throw new DBException("simpleQueryForLong", e);
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	public static String queryForString(String sql) throws DBException {
		SQLiteStatement statement = null;
		try {
			ensureOpen();

			statement = database.compileStatement(sql);

			// As in queryForLong, an empty result throws instead of returning null.
			String result = statement.simpleQueryForString();
			return result;
		} catch (Exception e) {
			throw new DBException("simpleQueryForString", e);
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	/**
	 * A missing key or a JSON null binds NULL. Any other value is bound through its string form,
	 * so numbers and booleans are stored as text.
	 */
	public static void bindJsonField(SQLiteStatement statement, int statementIdx,
			String name, JSONObject json) throws JSONException {
		if (json.isNull(name)) {
			statement.bindNull(statementIdx);
		} else {
			DbUtil.bindStringOrNull(statement, statementIdx, json.getString(name));
		}
	}

	/**
	 * SQLite parameters are 1-based while JSONArray indexes are 0-based, so parameter k takes item
	 * k-1. For example, statementIdx 3 reads array.getString(2).
	 */
	public static void bindJsonArrayItem(SQLiteStatement statement, int statementIdx,
			JSONArray array) throws JSONException {
		if (array.isNull(statementIdx - 1)) {
			statement.bindNull(statementIdx);
		} else {
			DbUtil.bindStringOrNull(statement, statementIdx,
					array.getString(statementIdx - 1));
		}
	}

	public static void bindStringOrNull(SQLiteStatement statement, int statementIdx,
			String value) {
		
			// Null, "" and "null" in any letter case, such as "NULL", all bind SQL NULL, while "0"
			// is bound as the text "0".
			if (TextUtils.isEmpty(value)||"null".equalsIgnoreCase(value)) {
				statement.bindNull(statementIdx);
			} else {
				statement.bindString(statementIdx, value);
			}
	}

	/**
	 * The caller owns the returned statement and must close it.
	 */
	public static SQLiteStatement compileStatement(String sql) throws DBException {
		try {
			ensureOpen();
			return database.compileStatement(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DBException("compileStatement", e);
		}
	}

}
