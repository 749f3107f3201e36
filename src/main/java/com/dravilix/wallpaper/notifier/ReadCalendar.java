/*
 * Reads up to three upcoming calendar event instances and returns each one as a comma-joined
 * string. It first walks the calendars table and logs each row. It then queries instances from now
 * onward, sorted by start day and minute, and skips any that began before the current time.
 */
package com.dravilix.wallpaper.notifier;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class ReadCalendar {
	/**
	 * Shared across calls; each call replaces it with a new calendars query.
	 */
	static Cursor cursor;

	public static ArrayList<String> readCalendar(Context context) {
		
		// The capacity matches the limit of three entries.
		ArrayList<String> mList = new ArrayList<String>(3);

		ContentResolver contentResolver = context.getContentResolver();

		cursor = contentResolver.query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);
		HashSet<String> calendarIds = new HashSet<String>();

		try {
			// A null result from the query makes getCount throw; the catch below logs it and the
			// event lookup still runs.
			System.out.println("Count=" + cursor.getCount());
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					final String _id = cursor.getString(0);
					final String displayName = cursor.getString(1);
					// Column 2 must be non-null; any value other than "0" counts as selected.
					final Boolean selected = !cursor.getString(2).equals("0");

					Log.e("calendar", "Id: " + _id + " Display Name: "
							+ displayName + " Selected: " + selected);
					calendarIds.add(_id);

				}
			}
		} catch (AssertionError ex) {
			ex.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		Uri.Builder builder = Uri.parse(
				"content://com.android.calendar/instances/when").buildUpon();
		long now = new Date().getTime();
		
		ContentUris.appendId(builder, now);
		// The range ends 10000 days after now, about 27 years.
		ContentUris.appendId(builder, now + DateUtils.DAY_IN_MILLIS*10000);
		String where = null;
		// Versions newer than Honeycomb apply no filter; older ones read only calendar 1.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
		{
			
		}
		else
		{
		where = "Calendars._id=1";
		}

		// This order fixes the indexes read below: 0 title, 1 begin, 4 instance _id, 5 event_id.
		String[] projection = new String[] { "title", "begin", "end",
				"allDay", "_id", "event_id" };
		Cursor eventCursor = contentResolver.query(builder.build(),
				projection, where, null, "startDay ASC, startMinute ASC");
		int upcomingCount = 0;
		if (eventCursor != null && eventCursor.getCount() > 0) {
			for (int i = 0; i < eventCursor.getColumnCount(); i++) {
				String columnName = eventCursor.getColumnName(i);
				Log.e("calendar", columnName);
			}
			if (eventCursor.moveToFirst()) {
				do {
					final String title = eventCursor.getString(0);
					final long beginDate = eventCursor.getLong(1);
					// In a do-while, continue jumps to the loop condition, so past instances are
					// skipped without counting toward the three.
					if(beginDate < System.currentTimeMillis())
						continue;
					else
					{
						upcomingCount++;
					}
					final Date begin = new Date(beginDate);
					final int _id = eventCursor.getInt(4);
					final int event_id = eventCursor.getInt(5);
					String time = "";
					if(!DateUtils.isToday(begin.getTime()))
					{
						SimpleDateFormat formatter = new SimpleDateFormat("MMM dd hh:mm a");
						time = formatter.format(begin);
					}
					else
					{
						SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
						time = formatter.format(begin);
					}
					// title, time, instance id, event id and begin millis joined by commas
					mList.add(new StringBuilder(String.valueOf(title)).append(",").append(time).append(",").append(_id).append(",").append(event_id).append(",").append(beginDate).toString());
					
				} while (eventCursor.moveToNext() && upcomingCount < 3);
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		
		return mList;
	}
}
