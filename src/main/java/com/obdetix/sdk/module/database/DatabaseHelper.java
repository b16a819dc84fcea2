package com.obdetix.sdk.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地账号库：表accounttable，列与DBManager读写的一致
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ks_account.db";
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS accounttable (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "accountName TEXT, accountType INTEGER, token TEXT, hasBindedPhone TEXT, "
				+ "needVerifyIdCard TEXT, forcedVerifyIdCard TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS accounttable");
		onCreate(db);
	}
}
