/*
 * Stand-in for the phone's own providers (call log, SMS, calendar, contacts), which Robolectric
 * does not have: an in-memory SQLite database answers the app's queries with the projection,
 * selection and sort order they give. Not the real providers; only what the app reads.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.List;

public class PhoneProvider extends ContentProvider {
	private SQLiteDatabase db;

	/** Registers a new stand-in for the phone's authorities. */
	public static PhoneProvider install() {
		ProviderInfo info = new ProviderInfo();
		info.authority = "call_log;sms;com.android.calendar;com.android.contacts";
		return Robolectric.buildContentProvider(PhoneProvider.class).create(info).get();
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		run("CREATE TABLE calls(_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER, duration INTEGER, new INTEGER, type INTEGER);\n"
				+ "CREATE TABLE inbox(_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, date INTEGER, read INTEGER, body TEXT);\n"
				+ "CREATE TABLE calendars(_id INTEGER PRIMARY KEY, name TEXT, selected INTEGER);\n"
				// one row per instance: _id is the instance's, event_id its event's
				+ "CREATE TABLE events(title TEXT, begin INTEGER, end INTEGER, allDay INTEGER, _id INTEGER PRIMARY KEY, event_id INTEGER);\n"
				+ "CREATE VIEW instances AS SELECT *, begin / 86400000 AS startDay, begin % 86400000 / 60000 AS startMinute FROM events;\n"
				+ "CREATE TABLE contacts(number TEXT, display_name TEXT)");
		return true;
	}

	/** Runs SQL statements, each ending its line with a semicolon. */
	public void run(String sql) {
		for (String statement : sql.split(";\\s*\n"))
			if (!statement.trim().isEmpty())
				db.execSQL(statement);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		String table = path.get(0);
		if (table.equals("phone_lookup"))
			return db.query("contacts", projection, "number = ?", new String[] { path.get(1) }, null, null, null);
		if (table.equals("instances"))
			selection = DatabaseUtils.concatenateWhere(selection, "begin BETWEEN " + path.get(2) + " AND " + path.get(3));
		return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
