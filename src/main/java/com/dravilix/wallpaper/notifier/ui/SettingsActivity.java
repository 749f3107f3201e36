/*
 * Settings screen that previews the saved background, closes on Done, and opens
 * BackgroundDialogFragment from the change-background button. It implements the dialog's listener,
 * so the chosen drawable id comes back through onDialogDoneClick, which stores it and refreshes
 * the preview.
 */
package com.dravilix.wallpaper.notifier.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dravilix.wallpaper.notifier.PreferencesManager;
import com.dravilix.wallpaper.notifier.R;

import java.util.Random;

public class SettingsActivity extends FragmentActivity implements View.OnClickListener, BackgroundDialogFragment.BackgroundChooserDialogListener {
	private static final int MEETING =100;
	private ImageView mImgBackground;
	private ImageButton mDelete;
    private ProgressDialog mDialog = null;
    private Random gen = new Random();
    private boolean changed;
    private boolean isDeleteMode;
    private ImageButton mVolumeOnOff;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_settings);
		
        mImgBackground = (ImageView)findViewById(R.id.imageViewActivityAddPhotosBackground);
        // The preference holds a drawable resource id, used directly as the image resource.
        mImgBackground.setImageResource(PreferencesManager.getBg(SettingsActivity.this));
        findViewById(R.id.buttonActivitySettingsDone).setOnClickListener(this);
        findViewById(R.id.imageButtonChangeBackground).setOnClickListener(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		// Only the two buttons registered in onCreate are handled; any other id does nothing.
		int id = v.getId();
		
		switch (id) {
			case R.id.buttonActivitySettingsDone:
				// The background is already saved by onDialogDoneClick, so closing needs no save
				// step.
				this.finish();
			break;
			case R.id.imageButtonChangeBackground:
				showBackgroundDialogue();
			break;
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
	}
	
	public void showBackgroundDialogue() {
		// A new fragment is created each time and shown under the "background" tag.
		DialogFragment dialogFragment = new BackgroundDialogFragment();
		dialogFragment.show(getSupportFragmentManager(), "background");
	}


	@Override
	public void onDialogDoneClick(int background) {
		// Saving first means the next dialog, which reads the same preference, opens on this
		// background.
		PreferencesManager.saveBg(SettingsActivity.this,background);
		mImgBackground.setImageResource(background);
	}

}
