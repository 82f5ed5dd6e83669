/*
 * Builds the SQLite database on first open by running the bundled SQL script one statement at a
 * time, and gives callers the open database through openDataBase; the version stays 1, so
 * onUpgrade never runs.
 */
package net.beltavik.spiagge_italia_free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;

/**
 * Opens the beach database. On first open it is built from the SQL file in the assets, whose
 * statements each end with ";" at the end of a line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "spiagge.db";
	private static final String DB_SQL = "spiagge.sql";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// The delimiter needs a semicolon followed by a line break, so a semicolon inside a
			// line stays part of its statement. A last statement with no such ending is still
			// returned by next.
			Scanner sql = new Scanner(myContext.getAssets().open(DB_SQL), "UTF-8").useDelimiter(";\\s*\n");
			while (sql.hasNext()) {
				String statement = sql.next().trim();
				// Skips tokens that are only whitespace, such as what follows the final delimiter.
				if (statement.length() > 0) {
					db.execSQL(statement);
				}
			}
			sql.close();
		} catch (IOException e) {
			// Rethrown as an unchecked Error because onCreate cannot throw IOException.
			throw new Error("Error reading " + DB_SQL, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase openDataBase() {
		return getReadableDatabase();
	}

	// NOME, DESCRIZIONE and SERVIZI are stored as UTF-8 bytes
	public String EncodeString(byte[] bytes) {
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime supports UTF-8, so this branch is not expected to run.
			throw new Error(e);
		}
	}
}
