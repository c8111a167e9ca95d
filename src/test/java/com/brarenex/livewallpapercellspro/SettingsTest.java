/*
 * Robolectric tests for the Settings screen. Each test starts it over a running wallpaper after
 * first saving a blue finger colour. Rows that open screens are fired with a raw ACTION_UP touch,
 * and plain buttons are clicked. The resulting intent is read from Robolectric's started-activity
 * queue. The tests cover the links and screens opened, the reset to default colours, the light
 * checkboxes and seek bars with their saved values, and the colour picker saving a colour that the
 * wallpaper then shows.
 */
package com.brarenex.livewallpapercellspro;

import static com.brarenex.livewallpapercellspro.WallpaperTest.assertColor;
import static com.brarenex.livewallpapercellspro.WallpaperTest.field;
import static com.brarenex.livewallpapercellspro.WallpaperTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	WallpaperService.Engine mWallpaper;
	ActivityController<Settings> mController;
	Settings mSettings;

	@Before
	public void openSettings() {
		// This is saved before the wallpaper starts so the wallpaper loads blue, which lets the
		// default-colour test see the finger sprite change back.
		prefs().edit().putInt("Finger Color", Color.BLUE).commit();
		mWallpaper = WallpaperTest.start();
		mController = Robolectric.buildActivity(Settings.class).setup();
		mSettings = mController.get();
	}

	// The rows are LinearLayouts that react when the finger is lifted
	Intent lift(int id) {
		mSettings.findViewById(id).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// getNextStartedActivity removes the intent it returns and gives null if nothing was
		// started, so calls in a row read successive intents.
		return shadowOf(mSettings).getNextStartedActivity();
	}

	Intent click(int id) {
		mSettings.findViewById(id).performClick();
		return shadowOf(mSettings).getNextStartedActivity();
	}

	@Test
	public void showsVersionAndOpensLinksAndScreens() {
		assertEquals("Version: 1.0", ((TextView) mSettings
				.findViewById(R.id.txtVVersionName)).getText().toString());
		assertEquals("market://details?id=com.brarenex.livewallpapercellspro",
				click(R.id.btnRate).getDataString());
		assertEquals("market://search?q=pub:Sample Studio",
				click(R.id.btnAllApps).getDataString());
		Intent share = click(R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				"details?id=com.brarenex.livewallpapercellspro"));

		assertEquals(EffectStyle.class.getName(), lift(R.id.btnEffectStyle)
				.getComponent().getClassName());
		assertEquals(Background.class.getName(),
				lift(R.id.btnChangeBackground).getComponent().getClassName());
		int[] rows = { R.id.btnCircleColor, R.id.btnFingerColor,
				R.id.btnBackgroundColor };
		String[] names = { "Circle Color", "Finger Color", "Background Color" };
		// Each colour row opens the same picker and names its colour in the ActivityName extra.
		for (int i = 0; i < rows.length; i++) {
			Intent picker = lift(rows[i]);
			assertEquals(ChangeColorPicker.class.getName(), picker
					.getComponent().getClassName());
			assertEquals(names[i], picker.getStringExtra("ActivityName"));
		}
	}

	@Test
	public void defaultColoursResetAndLeavingReappliesThem() {
		Sprite finger = field("sLightDrag");
		assertColor(Color.BLUE, finger);

		lift(R.id.btnDefaultColor);
		// The default is -1 for all three keys, which is Color.WHITE as an ARGB int (0xFFFFFFFF).
		assertEquals(-1, prefs().getInt("Finger Color", 0));
		assertEquals(-1, prefs().getInt("Circle Color", 0));
		assertEquals(-1, prefs().getInt("Background Color", 0));
		assertEquals("Changed to default colors",
				ShadowToast.getTextOfLatestToast());

		// The wallpaper's finger turns white only after the screen is left, so leaving Settings
		// reapplies the saved colours to the running wallpaper.
		mController.pause().stop().destroy();
		assertColor(Color.WHITE, finger);
	}

	@Test
	public void lightOptionsAreSaved() {
		CheckBox cbSpeed = (CheckBox) mSettings.findViewById(R.id.cbSpeedOfLight);
		SeekBar sbSpeed = (SeekBar) mSettings.findViewById(R.id.sbSpeedOfLight);
		SeekBar sbDelay = (SeekBar) mSettings
				.findViewById(R.id.sbTimeDelayOfLight);
		SeekBar sbQuantity = (SeekBar) mSettings
				.findViewById(R.id.sbQuantityOfLightRandom);

		cbSpeed.performClick();
		click(R.id.cbTimeDelayOfLight);
		assertTrue(prefs().getBoolean("CBSpeedOfLight", false));
		assertTrue(prefs().getBoolean("CBTimeDelayOfLight", false));
		assertTrue(sbSpeed.isEnabled());
		// Values are saved on onStopTrackingTouch, which setProgress does not fire, so the test
		// calls it the way the end of a drag would.
		for (SeekBar seekBar : new SeekBar[] { sbSpeed, sbDelay, sbQuantity }) {
			seekBar.setProgress(50);
			shadowOf(seekBar).getOnSeekBarChangeListener()
					.onStopTrackingTouch(seekBar);
		}
		// The same progress of 50 saves three different values, 0.5, 5 and 10, so each bar maps
		// progress on its own scale.
		assertEquals(0.5f, prefs().getFloat("SpeedOfLight", 0), 0);
		assertEquals(5f, prefs().getFloat("TimeDelayOfLight", 0), 0);
		assertEquals(10f, prefs().getFloat("QuantityOfLightRandom", 0), 0);

		// Turning random light off clears both sub-checkboxes, zeroes the three values and
		// disables their controls.
		click(R.id.cbEnableRandomLight);
		assertFalse(prefs().getBoolean("CBEnableRandomLight", true));
		assertFalse(prefs().getBoolean("CBSpeedOfLight", true));
		assertFalse(prefs().getBoolean("CBTimeDelayOfLight", true));
		assertEquals(0, prefs().getFloat("SpeedOfLight", 1), 0);
		assertEquals(0, prefs().getFloat("TimeDelayOfLight", 1), 0);
		assertEquals(0, prefs().getFloat("QuantityOfLightRandom", 1), 0);
		assertFalse(cbSpeed.isEnabled() || cbSpeed.isChecked());
		assertFalse(sbQuantity.isEnabled());
	}

	@Test
	public void colourPickerSavesPickedColourForTheWallpaper() {
		// The intent sent by the Finger Color row is reused to open the picker, so the picker gets
		// the same ActivityName extra.
		Intent intent = lift(R.id.btnFingerColor);
		// With the saved colour removed, the picker starts from white, so a missing key defaults
		// to white.
		prefs().edit().remove("Finger Color").commit();
		ChangeColorPicker screen = Robolectric.buildActivity(
				ChangeColorPicker.class, intent).setup().get();
		ColorPicker picker = (ColorPicker) screen.findViewById(R.id.picker);
		Button change = (Button) screen.findViewById(R.id.btnChangeColor);
		assertEquals(Color.WHITE, picker.getOldCenterColor());
		assertEquals("Change Finger Color", change.getText().toString());

		picker.setColor(Color.RED);
		change.performClick();
		int saved = prefs().getInt("Finger Color", 0);
		assertEquals(picker.getColor(), saved);
		assertEquals(saved, picker.getOldCenterColor());

		// Becoming visible again makes the wallpaper reread the colour prefs.
		mWallpaper.onVisibilityChanged(true);
		assertColor(saved, (Sprite) field("sLightDrag"));
	}
}
