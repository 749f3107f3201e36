package com.dravilix.wallpaper.notifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravilix.wallpaper.notifier.PreferencesManager;
import com.dravilix.wallpaper.notifier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void chosenBackgroundIsSavedAndShown() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		activity.findViewById(R.id.imageButtonChangeBackground).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewPager) dialog.findViewById(R.id.pager)).setCurrentItem(2);
		dialog.findViewById(R.id.buttonBackgroundDone).performClick();

		assertEquals(R.drawable.bg_3, PreferencesManager.getBg(activity));
		ImageView image = (ImageView) activity.findViewById(R.id.imageViewActivityAddPhotosBackground);
		assertEquals(R.drawable.bg_3, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertTrue(!dialog.isShowing());

		activity.findViewById(R.id.buttonActivitySettingsDone).performClick();
		assertTrue(activity.isFinishing());
	}
}
