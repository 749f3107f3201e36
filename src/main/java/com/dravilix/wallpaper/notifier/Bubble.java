package com.dravilix.wallpaper.notifier;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.Random;

/**
 * A bubble sprite that rises from the bottom of the screen, drifts sideways and starts over from
 * the bottom once it has left the top.
 */
public class Bubble {

	private enum DIRECTION {
		LEFT, RIGHT, STRAIGHT
	};

	private int index;
	public Bitmap bmp;
	public RectF bounds = new RectF();
	public int angle;

	int width, height;

	public float xOriginal, yOriginal, xCenter, yCenter, rx, ry;
	public float x, y, speed;

	private int screenWidth, screenHeight;
	private DIRECTION direction;
	private float movementX;
	private Random gen = new Random();
	private boolean burst;
	public float ratio = 1f;
	private int meetingId;
	private int dummy = 0;
	private int which = -1;
	private String calendarEventId;
	private long dateLong = 0;

	public Bubble(Bitmap bitmap, float startX, float startY, int no, int width,
			int height) {
		bmp = bitmap;
		screenWidth = width;
		screenHeight = height;
		// x and y are still 0 here, so bounds starts at the origin with the bitmap's size until
		// update() sets it again.
		bounds.set(x, y, rx = x + bitmap.getWidth(), ry = y + bitmap.getHeight());
		this.height = bitmap.getHeight();
		this.width = bitmap.getWidth();
		y = startY;
		initialize();
	}

	private void initialize() {
		// Start x falls between 20% and 75% of the screen width, e.g. 216 to 810 on a 1080 px wide
		// screen.
		x = randInt(screenWidth * 20 / 100, screenWidth * 75 / 100);
		y = screenHeight;

		float ratio = gen.nextFloat();
		float size = Math.min(screenWidth, screenHeight);
		if (screenWidth == 0)
			ratio = 0.65f;
		int idealPercent = randInt(Constant.MIN_BUBBLE_PERCENT,
				Constant.MAX_BUBBLE_PERCENT);
		// The bubble is square, sized by the shorter screen side; e.g. 30% of 1080 gives 324 px.
		width = (int) (idealPercent * 1.0f / 100 * size);
		height = width;
		// Rise speed is 2 to 5 px per update. Sideways drift is half the width/height ratio plus
		// 0.2 to 0.5, e.g. 1080x1920 gives about 0.28 + 0.2..0.5.
		speed = randInt(2, 5);
		// keep the previous drift while the screen size is unknown
		if (screenWidth != 0 && screenHeight != 0)
			movementX = screenWidth * 1.0f / 2 / screenHeight * 1.0f
					+ randInt(2, 5) / 10f;
		// Values 1 and 5 go left, 3 and 4 go right, and 2 goes straight, so each side has a 2 in 5
		// chance.
		int direc = randInt(1, 5);
		if (direc == 1 || direc == 5)
			direction = DIRECTION.LEFT;
		else if (direc == 3 || direc == 4)
			direction = DIRECTION.RIGHT;
		else
			direction = DIRECTION.STRAIGHT;

	}

	public Boolean containsPoint(float touch_x, float touch_y) {
		if (bounds.contains(touch_x, touch_y)) {
			return true;
		} else {
			return false;
		}
	}

	public void setBitmap(Bitmap bitmap) {
		bmp = bitmap;
	}

	public Boolean isOrderFinished() {
		return true;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * bounds takes the new y but the x from before this frame's drift.
	 */
	public void update() {
		// adjust x, y
		y -= speed;
		bounds.set(x, y, x + width, y + height);
		if (direction == DIRECTION.LEFT) {
			x -= movementX;
		} else if (direction == DIRECTION.RIGHT) {
			x += movementX;
		}
		dummy++;
		if (dummy > 10000)
			dummy = 0;
	}

	/**
	 * Here width is the screen width argument, not the bubble's, so a bubble starts over once y
	 * reaches minus the screen width.
	 */
	public void check(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		if (y <= -width) {
			initialize();
		}
		// Edge hits also turn straight-moving bubbles into sideways ones.
		if (x < 5) {
			direction = DIRECTION.RIGHT;
		}
		if (x > screenWidth - this.width) {
			direction = DIRECTION.LEFT;
		}
	}

	/**
	 * Returns a pseudo-random number between min and max, inclusive. The
	 * difference between min and max can be at most
	 * <code>Integer.MAX_VALUE - 1</code>.
	 * 
	 * @param min
	 *            Minimum value
	 * @param max
	 *            Maximum value. Must be greater than min.
	 * @return Integer between min and max, inclusive.
	 * @see java.util.Random#nextInt(int)
	 */
	public static int randInt(int min, int max) {

		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	public void setBurst(boolean burst) {
		this.burst = burst;
	}

	public boolean isBurst() {
		return burst;
	}

	/**
	 * Moves the bubble to y = -1000, so the next check() starts it over only when the screen width
	 * is at most 1000.
	 */
	public void reset() {
		y = -1000;
	}

	public int getWhich() {
		return which;
	}

	public void setWhich(int which) {
		this.which = which;
	}

	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}

	public int getMeetingId() {
		return meetingId;
	}

	public String getCalendarEventId() {
		return calendarEventId;
	}

	public void setCalendarEventId(String calendarEventId) {
		this.calendarEventId = calendarEventId;
	}

	public void setDate(long dateLong) {
		this.dateLong = dateLong;
		
	}
	
	public long getDate() {
		return dateLong;
		
	}

}
