/*
 * Builds display entries from one row of a call log cursor or an SMS cursor, resolving a name and
 * formatting the timestamp. Both factories use a short clock time for today and add month and day
 * otherwise, in the default locale. Every entry starts with a count of 1.
 */
package com.dravilix.wallpaper.notifier;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationEntry {

    public final String number;
    public final long date;
    public final String cachedName;
    /**
     * This is the only field that can change after construction.
     */
    public int count;
    public final String time;

    public NotificationEntry(String number, String cachedName, long date, String time) {
		this.number = number;
		this.cachedName = cachedName;
		this.date = date;
		this.count = 1;
		this.time = time;
	}

	public static NotificationEntry fromCallCursor(Context context, Cursor c) {
		String number = c.getString(c.getColumnIndex(Calls.NUMBER));
		
        // A number of exactly "-1" is stored as null.
        if ("-1".equals(number))
        	number = null;
        String cachedName = c
				.getString(c.getColumnIndex(Calls.CACHED_NAME));
		long date = c.getLong(c.getColumnIndex(Calls.DATE));
		long duration = c.getLong(c.getColumnIndex(Calls.DURATION));
		boolean isNew = c.getInt(c.getColumnIndex(Calls.NEW)) == 1;
		
		int callType = c.getInt(c.getColumnIndex(Calls.TYPE));
		
		Date dateDate = new Date(date);
		String time = "";
		
		// An entry from today shows only hours, minutes and AM/PM; any other day also gets the
		// abbreviated month and day.
		if(!DateUtils.isToday(dateDate.getTime()))
		{
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd hh:mm a");
			time = formatter.format(dateDate);
		}
		else
		{
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
			time = formatter.format(dateDate);
		}
		return new NotificationEntry(number, cachedName, date,
				time);
	}

	public static NotificationEntry fromSmsCursor(Context context, Cursor c) {
		long date = c.getLong(c.getColumnIndexOrThrow("date"));
		// The number is read by position, so the caller's projection must put it in column 2.
		String number = c.getString(2);
		String cachedName = ContactsManager.getContactName(context, number);
		// If the contact lookup returns the hidden-caller label, the raw number is shown as the
		// name.
		if (cachedName.equalsIgnoreCase(context.getString(R.string.chat_call_hidden)))
			cachedName = number;
		
		Date dateDate = new Date(date);
		String time = "";
		if(!DateUtils.isToday(dateDate.getTime()))
		{
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd hh:mm a");
			time = formatter.format(dateDate);
		}
		else
		{
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
			time = formatter.format(dateDate);
		}

		return new NotificationEntry(number, cachedName, date,
				time);
	}
}
