package com.dravilix.wallpaper.notifier;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog.Calls;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class NotifierWallpaperService extends WallpaperService {
	public static final int CALL = 0;
	public static final int SMS = 1;
	public static final int CALENDAR = 2;

	@Override
	public Engine onCreateEngine() {
		return new NotifierEngine();
	}

	class NotifierEngine extends Engine {
		private final Handler mHandler = new Handler();
		private final Runnable mDrawRunner = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		final ArrayList<Bubble> mBubbles = new ArrayList<Bubble>();
		CropUtil mCropUtil = new CropUtil();
		private Bitmap mBackground;
		private int mWidth, mHeight;
		private boolean mVisible;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			mHandler.removeCallbacks(mDrawRunner);
			if (visible) {
				load();
				mHandler.post(mDrawRunner);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mWidth = width;
			mHeight = height;
			load();
		}

		/** The background and a bubble for each missed call, unread SMS and upcoming event. */
		void load() {
			mBackground = BitmapFactory.decodeResource(getResources(), PreferencesManager.getBg(NotifierWallpaperService.this));
			mBubbles.clear();
			addEntries(getContentResolver().query(Calls.CONTENT_URI, null,
					Calls.TYPE + " = " + Calls.MISSED_TYPE + " AND " + Calls.NEW + " = 1", null, Calls.DATE + " DESC"), CALL);
			addEntries(getContentResolver().query(Uri.parse("content://sms/inbox"), null, "read = 0", null, "date DESC"), SMS);
			for (String event : ReadCalendar.readCalendar(NotifierWallpaperService.this)) {
				// title, time, instance id, event id, begin: the title may hold commas
				String[] fields = event.split(",");
				int n = fields.length;
				Bubble bubble = addBubble(TextUtils.join(",", Arrays.copyOf(fields, n - 4)), fields[n - 4], 1, CALENDAR);
				bubble.setMeetingId(Integer.parseInt(fields[n - 3]));
				bubble.setCalendarEventId(fields[n - 2]);
				bubble.setDate(Long.parseLong(fields[n - 1]));
			}
		}

		/** One bubble per number, counting its repeats. */
		private void addEntries(Cursor c, int which) {
			if (c == null)
				return;
			LinkedHashMap<String, NotificationEntry> entries = new LinkedHashMap<String, NotificationEntry>();
			while (c.moveToNext()) {
				NotificationEntry entry = which == SMS ? NotificationEntry.fromSmsCursor(NotifierWallpaperService.this, c)
						: NotificationEntry.fromCallCursor(NotifierWallpaperService.this, c);
				if (entries.containsKey(entry.number))
					entries.get(entry.number).count++;
				else
					entries.put(entry.number, entry);
			}
			c.close();
			for (NotificationEntry entry : entries.values()) {
				String label = entry.cachedName != null ? entry.cachedName
						: entry.number != null ? entry.number : getString(R.string.chat_call_hidden);
				addBubble(label, entry.time, entry.count, which);
			}
		}

		private Bubble addBubble(String label, String time, int count, int which) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					Constant.bubbleArray[mBubbles.size() % Constant.bubbleArray.length]);
			bitmap = Bitmap.createScaledBitmap(bitmap, Constant.BITMAP_STANDARD_MAXSIZE, Constant.BITMAP_STANDARD_MAXSIZE, true)
					.copy(Bitmap.Config.ARGB_8888, true);
			mCropUtil.drawTextToBitmap(bitmap, label, time, getResources().getDisplayMetrics().density, count);
			Bubble bubble = new Bubble(bitmap, 0, 0, mBubbles.size(), mWidth, mHeight);
			bubble.setWhich(which);
			mBubbles.add(bubble);
			return bubble;
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			mHandler.removeCallbacks(mDrawRunner);
			if (mVisible)
				mHandler.postDelayed(mDrawRunner, 40);
		}

		void draw(Canvas canvas) {
			canvas.drawBitmap(mBackground, null, new Rect(0, 0, mWidth, mHeight), null);
			for (Bubble bubble : mBubbles) {
				if (bubble.isBurst())
					continue;
				bubble.update();
				bubble.check(mWidth, mHeight);
				canvas.drawBitmap(bubble.bmp, null, bubble.bounds, null);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_DOWN)
				return;
			// the bubble drawn last lies on top
			for (int i = mBubbles.size() - 1; i >= 0; i--) {
				Bubble bubble = mBubbles.get(i);
				if (bubble.isBurst() || !bubble.containsPoint(event.getX(), event.getY()))
					continue;
				bubble.setBurst(true);
				SoundPlayer.playSound(NotifierWallpaperService.this, SoundPlayer.BURST);
				Intent intent;
				if (bubble.getWhich() == CALENDAR) {
					intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("content://com.android.calendar/events/" + bubble.getCalendarEventId()));
					intent.putExtra("beginTime", bubble.getDate());
				} else if (bubble.getWhich() == CALL) {
					intent = new Intent(Intent.ACTION_VIEW, Calls.CONTENT_URI);
				} else {
					intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
				}
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return;
			}
		}
	}
}
