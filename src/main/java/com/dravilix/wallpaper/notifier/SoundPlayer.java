/*
 * Plays sounds by two static paths: a SoundPool preloaded with only the burst clip, and a single
 * MediaPlayer that is replaced on each call.
 */
package com.dravilix.wallpaper.notifier;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
	public static final int BURST = R.raw.burst;

	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap;

	public static void initSounds(Context context) {
		// At most two pooled sounds play at once, on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>(3);
		// Maps each resource id to its pool sample id; loading is asynchronous, so a play started
		// right after this may not sound.
		soundPoolMap.put(R.raw.burst, soundPool.load(context, R.raw.burst, 1));
	}

	public static void playSound(Context context, int soundID) {
		if (soundPool == null || soundPoolMap == null) {
			initSounds(context);
		}
		float volume = 1.0f;
		// soundID must be a key put in by initSounds; any other id looks up null, and unboxing it
		// throws.
		soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1.0f);
	}

	private static MediaPlayer mp;

	public static void playSoundMP(Context context, int soundID,
			MediaPlayer.OnCompletionListener onCompletionListener) {
		try {
			if (mp == null) {
				mp = MediaPlayer.create(context, soundID);
			} else {
				// The old player is released first, so only one clip plays at a time.
				mp.release();
				mp = null;
				mp = MediaPlayer.create(context, soundID);
			}
			mp.start();
			// The listener is attached after start.
			if(onCompletionListener != null)
				mp.setOnCompletionListener(onCompletionListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
