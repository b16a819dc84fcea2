/*
 * Wraps a writable SQLite database opened through DatabaseHelper and keeps one lazily created
 * shared instance. Rows of accounttable are written from AccountInfo fields by insert and removed
 * by accountName in delete. Each lookup pulls every row through queryTheCursor and compares
 * accountName in Java, so when names repeat, the last matching row read decides the result. The
 * write methods and four of the lookups catch and log exceptions, so callers get false, 0 or null
 * instead of an error.
 */
package com.obdetix.sdk.module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdetix.sdk.module.bean.AccountInfo;

import java.util.ArrayList;

public class DBManager {

	public static DBManager dbManager = null;

	private DatabaseHelper helper = null;
	private SQLiteDatabase db = null;

	private static final String TAG = "DBManager";

	/**
	 * The database is opened for writing at construction, so the handle is ready before any query
	 * runs.
	 */
	public DBManager(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * Double-checked lazy creation: only the context given on the first call is used, and contexts
	 * passed later are ignored.
	 */
	public static DBManager getInstance(Context context) {
		if (dbManager == null) {
			synchronized (DBManager.class) {
				if (dbManager == null) {
					dbManager = new DBManager(context);
				}
			}
		}
		return dbManager;
	}

	// Insert data into database.
	public boolean insert(AccountInfo aInfo) {
		// This stays false unless SQLite reports a new row, and also stays false when any
		// exception is caught below.
		boolean isSuccess = false;

		try {
			try {
				ContentValues cv = new ContentValues();
				cv.put("accountName", aInfo.getAccountName());
				cv.put("accountType", aInfo.getAccountType());
				cv.put("token", aInfo.getToken());
				cv.put("hasBindedPhone", aInfo.getHasBindedPhone());
				cv.put("needVerifyIdCard", aInfo.getNeedVerifyIdCard());
				cv.put("forcedVerifyIdCard", aInfo.getForcedVerifyIdCard());

				// The same null-handle guard appears before every database call in this class.
				if (db == null) {
					db = helper.getWritableDatabase();
				}
				long result = db.insert("accounttable", null, cv);
				// db.insert yields the new row id, or -1 on error such as a constraint failure, so
				// any other value counts as success.
				if (result != -1) {
					isSuccess = true;
				}
				Log.d("kang", "The value of result is-->" + result);
			} catch (Exception e) {
				Log.d("kang", "The e is-->" + e);
			}
		} finally {

		}
		return isSuccess;
	}

	// Delete the account which you wanted.
	public boolean delete(String account) {
		boolean isSuccess = false;

		try {
			try {
				// Delete the account which is equal the parameter.
				String where = "accountName=?";
				String[] whereValue = { account };

				if (db == null) {
					db = helper.getWritableDatabase();
				}
				// delete returns the number of rows removed; two rows with the same name both go
				// and give 2, which is still success, while 0 means no match.
				long result = db.delete("accounttable", where, whereValue);
				Log.d("kang", "The delete result is-->" + result);
				if (result != 0) {
					isSuccess = true;
				}
			} catch (Exception e) {
				Log.d("kang", "The e is-->" + e);
			}
		} finally {

		}

		return isSuccess;
	}

	// Get the corresponding account type value according to the account name.
	public int getAccountType(String account) {
		// 0 comes back both when no row matches and when the query fails, so callers cannot tell
		// those cases from a stored type of 0.
		int accountType = 0;

		try {
			AccountInfo accountInfo;
			Cursor c = queryTheCursor();
			// Rows are filtered in Java rather than in SQL, and the loop does not stop at a match,
			// so the last matching row sets the result.
			while (c.moveToNext()) {
				accountInfo = new AccountInfo();
				accountInfo.set_id(c.getInt(c.getColumnIndex("_id")));
				accountInfo.setAccountName(c.getString(c
						.getColumnIndex("accountName")));
				accountInfo.setAccountType(c.getInt(c
						.getColumnIndex("accountType")));
				// A null account throws here on the first row, and the catch turns that into the
				// default 0; an empty table never reaches this check.
				if (account.equals(accountInfo.accountName)) {
					accountType = accountInfo.getAccountType();
				}
			}
			c.close();
		} catch (Exception e) {
			Log.d("kang", "The e is-->" + e);
		}

		return accountType;
	}

	// Get whether the account has bound a phone number.
	public String hasBindingPhone(String account) {
		// null means no matching row, a stored null, or a failed query.
		String hasBindedPhone = null;

		try {
			AccountInfo accountInfo;
			Cursor c = queryTheCursor();
			while (c.moveToNext()) {
				accountInfo = new AccountInfo();
				accountInfo.set_id(c.getInt(c.getColumnIndex("_id")));
				accountInfo.setAccountName(c.getString(c
						.getColumnIndex("accountName")));
				accountInfo.setHasBindedPhone(c.getString(c
						.getColumnIndex("hasBindedPhone")));
				if (account.equals(accountInfo.accountName)) {
					hasBindedPhone = accountInfo.hasBindedPhone;
				}
			}
			c.close();
		} catch (Exception e) {
			Log.d("kang", "The e is-->" + e);
		}

		return hasBindedPhone;
	}

	// Get whether the account needs id card verification.
	public String needVerifyIdCard(String account) {
		String needVerifyIdCard = null;

		try {
			AccountInfo accountInfo;
			Cursor c = queryTheCursor();
			while (c.moveToNext()) {
				accountInfo = new AccountInfo();
				accountInfo.set_id(c.getInt(c.getColumnIndex("_id")));
				accountInfo.setAccountName(c.getString(c
						.getColumnIndex("accountName")));
				accountInfo.setNeedVerifyIdCard(c.getString(c
						.getColumnIndex("needVerifyIdCard")));
				if (account.equals(accountInfo.accountName)) {
					needVerifyIdCard = accountInfo.needVerifyIdCard;
				}
			}
			c.close();
		} catch (Exception e) {
			Log.d("kang", "The e is-->" + e);
		}

		return needVerifyIdCard;
	}

	// Get token for corresponding account.
	public String getToken(String account) {
		// As with the other lookups, a null result covers both a missing account and a caught
		// error.
		String accountToken = null;

		try {
			AccountInfo accountInfo;
			Cursor c = queryTheCursor();
			while (c.moveToNext()) {
				accountInfo = new AccountInfo();
				accountInfo.set_id(c.getInt(c.getColumnIndex("_id")));
				accountInfo.setToken(c.getString(c.getColumnIndex("token")));
				accountInfo.setAccountName(c.getString(c
						.getColumnIndex("accountName")));
				accountInfo.setAccountType(c.getInt(c
						.getColumnIndex("accountType")));
				if (account.equals(accountInfo.getAccountName())) {
					accountToken = accountInfo.getToken();
				}
			}
			c.close();
		} catch (Exception e) {
			Log.d("kang", "The getToken e is-->" + e);
		}

		return accountToken;
	}

	/**
	 * Returns every column of every row; the caller owns the cursor and must close it, as each
	 * method here does after its loop.
	 */
	public Cursor queryTheCursor() {
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		Cursor c = db.rawQuery("SELECT * FROM accounttable", null);
		return c;
	}

	// Check whether the account exists in the database.
	public boolean queryCount(String account) {
		// Unlike the lookups above, this scan has no try/catch, so a query error or a null account
		// reaches the caller as an exception.
		boolean isExit = false;

		AccountInfo accountInfo;
		Cursor c = queryTheCursor();
		while (c.moveToNext()) {
			accountInfo = new AccountInfo();
			accountInfo._id = c.getInt(c.getColumnIndex("_id"));
			accountInfo.accountName = c.getString(c
					.getColumnIndex("accountName"));
			Log.d("kang", "The account 111 is-->" + account);
			Log.d("kang", "The account 222 is-->" + accountInfo.accountName);
			if (account.equals(accountInfo.accountName)) {
				isExit = true;
			}
		}
		c.close();

		return isExit;
	}

	// Query all accounts from the database.
	public ArrayList<AccountInfo> queryQuentityCounts() {
		// Only _id, accountName and accountType are filled, so token and the flag fields stay
		// unset; an empty table gives an empty list, not null.
		ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();

		AccountInfo account;
		Cursor c = queryTheCursor();
		while (c.moveToNext()) {
			account = new AccountInfo();
			account._id = c.getInt(c.getColumnIndex("_id"));
			account.accountName = c.getString(c.getColumnIndex("accountName"));
			account.accountType = c.getInt(c.getColumnIndex("accountType"));
			Log.d("kang", "The manager id is-->" + account._id);
			Log.d("kang", "The manager account is-->" + account.accountName);
			accounts.add(account);
		}
		Log.d("kang", "The accounts is-->" + accounts);
		c.close();

		return accounts;
	}

	// Close the database.
	public void closeDB() {
		// Closes the handle; the db field and the shared instance are left as they are.
		Log.d(TAG, "DBManager --> closeDB");
		db.close();
	}
}
