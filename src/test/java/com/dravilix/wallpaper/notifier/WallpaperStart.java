package com.dravilix.wallpaper.notifier;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.View;

import com.dravilix.wallpaper.notifier.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import phone.PhoneProvider;

/** The start: mvn test -Dtest=WallpaperStart [-Dphone=FILE]. Writes target/wallpaper.png and target/settings.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStart {

	@Test
	public void start() throws Exception {
		PhoneProvider.install().run(new String(Files.readAllBytes(Paths.get(System.getProperty("phone", "stubs/phone.sql")))));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

		NotifierWallpaperService service = Robolectric.setupService(NotifierWallpaperService.class);
		NotifierWallpaperService.NotifierEngine engine = (NotifierWallpaperService.NotifierEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 250; frame++)
			engine.draw(new Canvas(bitmap));
		write(bitmap, "target/wallpaper.png");

		Activity settings = Robolectric.setupActivity(SettingsActivity.class);
		View view = settings.getWindow().getDecorView();
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		write(bitmap, "target/settings.png");
	}

	private static void write(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
