package com.dravilix.wallpaper.notifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

public class ContactsManager {

	/** The contact's display name for the number, or the chat_call_hidden string; never null. */
	public static String getContactName(Context context, String number) {
		String name = context.getString(R.string.chat_call_hidden);
		Cursor c = context.getContentResolver().query(
				Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
				new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (c != null) {
			if (c.moveToFirst() && c.getString(0) != null)
				name = c.getString(0);
			c.close();
		}
		return name;
	}
}
