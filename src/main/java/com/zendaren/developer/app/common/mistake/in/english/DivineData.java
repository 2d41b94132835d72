package com.zendaren.developer.app.common.mistake.in.english;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of the downloaded entries. data_table's columns stand in the order of DivineField.
 * The int that createEntry and fetchAllEntries take is the index of the table's row number column
 * (DivineField.SR_NO): new values fill the columns after it, and rows come back in its order,
 * which is the order they were stored in.
 */
public class DivineData {
	private static final String DATABASE_NAME = "divine.db";
	private static final int DATABASE_VERSION = 1;
	private static final String[] DATA_COLUMNS = { "sr_no", "id", "heading", "description", "imagepath" };

	private final Helper helper;
	private SQLiteDatabase db;

	public DivineData(Context context) {
		helper = new Helper(context);
	}

	public DivineData open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public long createEntry(String table, int key, String[] values) {
		ContentValues row = new ContentValues();
		for (int i = 0; i < values.length; i++) {
			row.put(DATA_COLUMNS[key + 1 + i], values[i]);
		}
		return db.insert(table, null, row);
	}

	public Cursor fetchAllEntries(String table, int key) {
		return db.query(table, null, null, null, null, null, DATA_COLUMNS[key]);
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE data_table (sr_no INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, "
					+ "heading TEXT, description TEXT, imagepath TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
