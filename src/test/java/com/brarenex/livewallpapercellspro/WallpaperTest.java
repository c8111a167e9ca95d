/*
 * Robolectric tests for the CellsActivity live wallpaper on a 360 by 640 dp mdpi screen. The tests
 * read the wallpaper through the static CellsActivity.instance and its private fields by
 * reflection. Helpers read prefs, advance the paused main looper by a set time, feed touches, and
 * compare a sprite's colour to an Android colour int. The tests cover the scene built from saved
 * prefs, orientation handling, the timer that sends random lights flying, touches and taps, and
 * visibility changes.
 */
package com.brarenex.livewallpapercellspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WallpaperTest {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				CellsActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	// Starts the wallpaper as the host does: service created, then its
	// engine given a portrait surface and made visible
	static WallpaperService.Engine start() {
		WallpaperService.Engine engine = Robolectric.setupService(
				CellsActivity.class).onCreateEngine();
		engine.onSurfaceChanged(null, 0, 360, 640);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static <T> T field(String name) {
		// Reads a private field by name from the live wallpaper. The caller's assignment picks T,
		// so a wrong type fails there with a ClassCastException.
		return ReflectionHelpers.getField(CellsActivity.instance, name);
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(
				Duration.ofMillis((long) (seconds * 1000)));
	}

	static void touch(WallpaperService.Engine engine, int action, float x,
			float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void assertColor(int color, Sprite sprite) {
		// Sprites keep colour channels as floats from 0 to 1, so each 0 to 255 channel is divided
		// by 255. For example, Color.BLUE gives 0, 0, 1.
		assertEquals(Color.red(color) / 255f, sprite.getRed(), 0.001);
		assertEquals(Color.green(color) / 255f, sprite.getGreen(), 0.001);
		assertEquals(Color.blue(color) / 255f, sprite.getBlue(), 0.001);
	}

	Sprite[] lights() {
		return field("sLight");
	}

	float period() {
		return ((TimerHandler) field("th")).getTimerSeconds();
	}

	@Test
	public void startsWithSavedLooks() {
		prefs().edit().putInt("Circle Color", Color.RED)
				.putString("EffectStyle", "heart.png")
				.putString("Background", "cells3.png").commit();
		start();
		CellsActivity wallpaper = CellsActivity.instance;

		assertEquals(360, wallpaper.mCamera.getWidth(), 0);
		assertEquals(640, wallpaper.mCamera.getHeight(), 0);
		assertEquals(20 + 1 + 3 + 1, wallpaper.mCurrentScene.getChildCount());
		Sprite background = field("sBackground");
		assertEquals(640, background.getWidth(), 0);
		// The 640-wide background is centred on the 360-wide camera: (360 - 640) / 2 = -140.
		assertEquals(-140, background.getX(), 0);
		assertEquals(443 * 360 / 800f, lights()[0].getWidth(), 0.01);
		for (Sprite burst : (Sprite[]) field("sLightTouch")) {
			assertColor(Color.RED, burst);
		}
		assertEquals(Arrays.asList("gfx/effectstyle/heart.png"),
				((BitmapTextureAtlas) field("BTALightTouch"))
						.getTextureAtlasSources());
		assertEquals(Arrays.asList("gfx/background/cells3.png"),
				((BitmapTextureAtlas) field("BTABackground"))
						.getTextureAtlasSources());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-mdpi")
	public void landscapeDisplayGivesPortraitCamera() {
		Robolectric.setupService(CellsActivity.class);
		assertEquals(360, CellsActivity.instance.mCamera.getWidth(), 0);
		assertEquals(640, CellsActivity.instance.mCamera.getHeight(), 0);
	}

	@Test
	public void randomLightFliesAfterTwoSeconds() {
		start();
		Sprite light = lights()[0];
		// No light flies before two seconds. By 2.1 s the first light has one modifier, full alpha
		// and a colour other than white.
		idle(1.9);
		assertEquals(0, light.getEntityModifierCount());

		idle(0.2);
		assertEquals(1, light.getEntityModifierCount());
		assertEquals(1, light.getAlpha(), 0);
		assertFalse(light.getRed() == 1 && light.getGreen() == 1
				&& light.getBlue() == 1);
		float x = light.getX(), y = light.getY();
		idle(1);
		assertTrue(light.getX() != x || light.getY() != y);

		// At 6.5 s in total, the first light's flight has ended and it has faded out, the second
		// light has no modifier, and the timer period is 4 s with default prefs.
		idle(3.4);
		assertEquals(0, light.getEntityModifierCount());
		assertEquals(0, light.getAlpha(), 0);
		assertEquals(0, lights()[1].getEntityModifierCount());
		assertEquals(4f, period(), 0);
	}

	@Test
	public void periodCountsSpeedAndDelayOnlyWhenChecked() {
		prefs().edit().putFloat("SpeedOfLight", 0.5f)
				.putFloat("TimeDelayOfLight", 2f)
				.putBoolean("CBTimeDelayOfLight", true).commit();
		start();
		idle(2.1);
		// Delay counts only when its checkbox is set: 4 + 2 = 6 s. The speed of 0.5 is ignored
		// because its checkbox is not set.
		assertEquals(4f + 2f, period(), 0.001);

		prefs().edit().putBoolean("CBSpeedOfLight", true)
				.putBoolean("CBTimeDelayOfLight", false).commit();
		idle(6);
		// Idling 6 s reaches the next timer pass, where speed counts and delay does not: 4 - 0.5 *
		// 3 = 2.5 s.
		assertEquals(4f - 0.5f * 3, period(), 0.001);
	}

	@Test
	public void lightStillFlyingIsNotRestarted() {
		prefs().edit().putFloat("QuantityOfLightRandom", 2f)
				.putBoolean("CBSpeedOfLight", true)
				.putFloat("SpeedOfLight", 1f).commit();
		start();
		idle(2.05);
		Sprite second = lights()[1];
		assertEquals(1, second.getEntityModifierCount());
		float red = second.getRed(), green = second.getGreen();
		// Speed 1 gives a period of 4 - 1 * 3 = 1 s, so the timer fires again while the second
		// light is still flying. Its colour is unchanged, which shows it was not restarted.
		idle(1);
		assertEquals(1f, period(), 0.001);
		assertEquals(red, second.getRed(), 0);
		assertEquals(green, second.getGreen(), 0);
	}

	@Test
	public void disabledRandomLightStartsNone() {
		prefs().edit().putBoolean("CBEnableRandomLight", false).commit();
		start();
		idle(5);
		for (Sprite light : lights()) {
			assertEquals(0, light.getEntityModifierCount());
		}
	}

	@Test
	public void touchDragsFingerLightPausesLightsAndBursts() {
		WallpaperService.Engine engine = start();
		Sprite finger = field("sLightDrag");
		Sprite burst = ((Sprite[]) field("sLightTouch"))[0];

		// ACTION_DOWN shows the finger light centred on the touch, so x is 100 minus half its
		// width.
		touch(engine, MotionEvent.ACTION_DOWN, 100, 200);
		idle(0.3);
		assertEquals(1, finger.getAlpha(), 0);
		assertEquals(100 - finger.getWidth() / 2, finger.getX(), 0.01);
		touch(engine, MotionEvent.ACTION_MOVE, 150, 250);
		assertEquals(250 - finger.getHeight() / 2, finger.getY(), 0.01);
		// At 2.5 s in, past the usual 2 s start, no random light has flown because a finger is
		// down.
		idle(2.5);
		assertEquals(0, lights()[0].getEntityModifierCount());

		// Lifting hides the finger light and starts a burst centred on the lift point that grows
		// and turns. By 1.5 s after the lift the burst is back at scale 0.1 and transparent, and 2
		// s later random lights fly again.
		touch(engine, MotionEvent.ACTION_UP, 150, 250);
		idle(0.5);
		assertEquals(0, finger.getAlpha(), 0);
		assertEquals(150 - burst.getWidth() / 2, burst.getX(), 0.01);
		assertTrue(burst.getScaleX() > 1 && burst.getScaleX() < 4);
		assertTrue(burst.getRotation() > 0 && burst.getRotation() < 100);
		idle(1);
		assertEquals(0.1f, burst.getScaleX(), 0.001);
		assertEquals(0, burst.getAlpha(), 0);
		idle(2);
		assertEquals(1, lights()[0].getEntityModifierCount());
	}

	@Test
	public void burstsTakeOnlyIdleSpritesAndHeartDoesNotTurn() {
		prefs().edit().putString("EffectStyle", "heart.png").commit();
		WallpaperService.Engine engine = start();
		Sprite[] bursts = field("sLightTouch");

		// Four lifts 0.05 s apart each take the next idle burst sprite in order, so bursts[0] sits
		// at 50 and bursts[2] at 70. With the heart style all of them grow but none turns.
		for (int i = 0; i < 4; i++) {
			touch(engine, MotionEvent.ACTION_UP, 50 + 10 * i, 300);
			idle(0.05);
		}
		assertEquals(50 - bursts[0].getWidth() / 2, bursts[0].getX(), 0.01);
		assertEquals(70 - bursts[2].getWidth() / 2, bursts[2].getX(), 0.01);
		idle(0.5);
		for (Sprite burst : bursts) {
			assertTrue(burst.getScaleX() > 1);
			assertEquals(0, burst.getRotation(), 0);
		}
	}

	@Test
	public void tapMakesNextTouchIgnored() {
		WallpaperService.Engine engine = start();
		Sprite finger = field("sLightDrag");

		// A COMMAND_TAP makes the next touch ignored, and the touch after it shows the finger
		// light again.
		engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 200, 0, null,
				false);
		touch(engine, MotionEvent.ACTION_DOWN, 100, 200);
		idle(0.3);
		assertEquals(0, finger.getAlpha(), 0);
		touch(engine, MotionEvent.ACTION_DOWN, 100, 200);
		idle(0.3);
		assertEquals(1, finger.getAlpha(), 0);
	}

	@Test
	public void rotationResizesAndCentresBackground() {
		WallpaperService.Engine engine = start();
		CellsActivity wallpaper = CellsActivity.instance;
		Sprite background = field("sBackground");

		// In landscape the camera becomes 640 wide. The 640 by 640 background then centres
		// vertically: (360 - 640) / 2 = -140.
		engine.onSurfaceChanged(null, 0, 640, 360);
		assertEquals(640, wallpaper.mCamera.getWidth(), 0);
		assertEquals(640, background.getWidth(), 0);
		assertEquals(0, background.getX(), 0);
		assertEquals(-140, background.getY(), 0);

		engine.onSurfaceChanged(null, 0, 360, 640);
		assertEquals(360, wallpaper.mCamera.getWidth(), 0);
		assertEquals(-140, background.getX(), 0);
		assertEquals(0, background.getY(), 0);
	}

	@Test
	public void visibleReappliesColoursAndHiddenPauses() {
		WallpaperService.Engine engine = start();
		prefs().edit().putInt("Finger Color", Color.BLUE).commit();

		// While hidden, no light flies even past 2 s. Once visible again, the colours are reread
		// and lights fly 2.1 s later.
		engine.onVisibilityChanged(false);
		idle(3);
		assertEquals(0, lights()[0].getEntityModifierCount());

		engine.onVisibilityChanged(true);
		assertColor(Color.BLUE, (Sprite) field("sLightDrag"));
		idle(2.1);
		assertEquals(1, lights()[0].getEntityModifierCount());
	}
}
