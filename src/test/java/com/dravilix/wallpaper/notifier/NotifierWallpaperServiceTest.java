package com.dravilix.wallpaper.notifier;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import phone.PhoneProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotifierWallpaperServiceTest {
	private static final String NOW = "strftime('%s', 'now') * 1000";
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> labels = new ArrayList<String>();
	private final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private PhoneProvider phone;
	private NotifierWallpaperService.NotifierEngine engine;

	@Before
	public void setUp() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		phone = PhoneProvider.install();
	}

	/** Starts the engine as the system does, keeping each bubble's label and count. */
	private void show() {
		NotifierWallpaperService service = Robolectric.setupService(NotifierWallpaperService.class);
		engine = (NotifierWallpaperService.NotifierEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.mCropUtil = new CropUtil() {
			@Override
			public Bitmap drawTextToBitmap(Bitmap bitmap, String topText, String bottomText, float density, int count) {
				labels.add(topText + " x" + count);
				return super.drawTextToBitmap(bitmap, topText, bottomText, density, count);
			}
		};
		engine.onVisibilityChanged(true);
	}

	@Test
	public void missedCallsMakeOneBubblePerNumber() {
		phone.run("INSERT INTO calls(number, name, date, duration, new, type) VALUES ('+100', 'Alice', 5, 0, 1, 3),"
				+ " ('+100', 'Alice', 4, 0, 1, 3), ('-1', NULL, 3, 0, 1, 3), ('+200', NULL, 2, 0, 1, 3),"
				+ " ('+300', 'Seen', 1, 0, 0, 3), ('+400', 'Answered', 1, 30, 1, 1)");
		show();
		assertEquals(asList("Alice x2", app.getString(R.string.chat_call_hidden) + " x1", "+200 x1"), labels);
	}

	@Test
	public void unreadSmsShowTheContactsNameOrTheNumber() {
		phone.run("INSERT INTO contacts VALUES ('+100', 'Alice');\n"
				+ "INSERT INTO inbox(thread_id, address, date, read, body) VALUES (1, '+100', 3, 0, 'a'),"
				+ " (2, '+200', 2, 0, 'b'), (1, '+100', 1, 0, 'c'), (3, '+300', 0, 1, 'read')");
		show();
		assertEquals(asList("Alice x2", "+200 x1"), labels);
	}

	@Test
	public void upcomingEventsAtMostThree() {
		phone.run("INSERT INTO calendars VALUES (1, 'Personal', 1);\n"
				+ "INSERT INTO events VALUES ('Past', " + NOW + " - 3600000, " + NOW + ", 0, 1, 11),"
				+ " ('Review, weekly', " + NOW + " + 3600000, " + NOW + " + 7200000, 0, 2, 12),"
				+ " ('Lunch', " + NOW + " + 9000000, " + NOW + " + 9600000, 0, 3, 13),"
				+ " ('Later', " + NOW + " + 86400000, " + NOW + " + 90000000, 0, 4, 14),"
				+ " ('Too late', " + NOW + " + 172800000, " + NOW + " + 176400000, 0, 5, 15)");
		show();
		assertEquals(asList("Review, weekly x1", "Lunch x1", "Later x1"), labels);
	}

	@Test
	public void aTapBurstsTheBubbleAndOpensItsEvent() {
		long begin = System.currentTimeMillis() + 3600000;
		phone.run("INSERT INTO calendars VALUES (1, 'Personal', 1);\n"
				+ "INSERT INTO events VALUES ('Dentist', " + begin + ", " + (begin + 3600000) + ", 0, 7, 42)");
		show();
		engine.draw(new Canvas(frame));
		Bubble bubble = engine.mBubbles.get(0);

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(bubble.isBurst());
		assertNull(shadowOf(app).getNextStartedActivity());

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bubble.bounds.centerX(), bubble.bounds.centerY(), 0));
		assertTrue(bubble.isBurst());
		SoundPool sounds = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.burst));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("content://com.android.calendar/events/42"), intent.getData());
		assertEquals(begin, intent.getLongExtra("beginTime", 0));
	}

	@Test
	public void theChosenBackgroundIsDrawnWhenSeenAgain() {
		show();
		PreferencesManager.saveBg(app, R.drawable.bg_3);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		engine.draw(new Canvas(frame));
		assertEquals(Color.rgb(120, 40, 40), frame.getPixel(2, 2));
	}
}
