package com.wellerix.trojan.common.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Gives the DAOs access to the local product DB. The last path segment of the Uri is used as is
 * for the FROM clause (a table name or a join), and projection, selection and sort order are passed
 * unchanged to SQLiteDatabase.query.
 */
public class ContentProviderImpl extends ContentProvider {

	private DatabaseHelper mDatabaseHelper;

	@Override
	public boolean onCreate() {
		mDatabaseHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
		return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
		long id = db.insert(uri.getLastPathSegment(), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * Creates and upgrades the DB from the SQL in assets/database.xml (see LocalUpgradeDB).
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		public static final String DATABASE_NAME = "trojan.db";
		public static final int DATABASE_VERSION = 1;

		private Context mCtx;

		public DatabaseHelper(Context ctx) {
			super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
			mCtx = ctx;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			new LocalUpgradeDB(mCtx).userDetails(db, mCtx, 0, DATABASE_VERSION);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			new LocalUpgradeDB(mCtx).userDetails(db, mCtx, oldVersion, newVersion);
		}
	}
}
