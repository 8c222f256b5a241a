/*
 * Creates and upgrades a SQLite database by running SQL scripts stored in the app's assets. On
 * first creation it runs sql/create.sql. On an upgrade it runs one script per version step, in
 * ascending order. Scripts are read through UnicodeBomReader one line at a time, and each line is
 * executed as its own statement, so a statement must fit on a single line.
 */
package com.dalvavio.support.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class DbOpenHelper extends SQLiteOpenHelper {
	private Context context;

	public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, String extra, String dbpath) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		executeScript(db, "sql/create.sql");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Going from version 2 to 4 runs upgrade_from_2_to_3.sql and then upgrade_from_3_to_4.sql.
		// If the asset for any step cannot be opened, the upgrade stops with a RuntimeException.
		int version = oldVersion;
		while (version < newVersion) {
			executeScript(db, "sql/upgrade_from_" + version + "_to_"
					+ (version + 1) + ".sql");
			version++;
		}
	}

	public void executeScript(SQLiteDatabase db, String fileName) {
		BufferedReader reader = null;
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(fileName);
			// The reader takes its encoding from a byte order mark when one is present, and
			// otherwise from the platform default charset.
			reader = new BufferedReader(new UnicodeBomReader(is, Charset.defaultCharset().name()));
			String sql = reader.readLine();
			while (sql != null) {
				try {
					// On a blank line ar is empty, so indexing it throws, and the catch below
					// turns that line into a skipped one.
					char[] ar = sql.trim().toCharArray();
					// strip a leading byte order mark
					if (ar[0] == 65279) {
						char[] br = new char[ar.length - 1];
						System.arraycopy(ar, 1, br, 0, ar.length - 1);
						sql = String.valueOf(br);
					}
					// Any statement that throws is dropped, and the script continues with the next
					// line.
					db.execSQL(sql);
				} catch (Exception e) {
				}
				sql = reader.readLine();
			}
		} catch (Exception e) {
			// Only failures in opening or reading the asset reach this point, because statement
			// errors are caught inside the loop.
			throw new RuntimeException("Cannot run script " + fileName, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
