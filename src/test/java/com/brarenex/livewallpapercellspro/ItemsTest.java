/*
 * Robolectric tests for the two picker screens, EffectStyle and Background, run over a started
 * wallpaper so that a pick can be checked in the wallpaper's loaded textures. Helpers find a grid
 * cell by its image tag, read its image alpha, and tap it through the GridView's item click.
 * buyThenPick runs the same locked-then-paid sequence on either screen. The IabHelper stub's paid
 * flag is static, so each test sets it back to unpaid afterwards.
 */
package com.brarenex.livewallpapercellspro;

import static com.brarenex.livewallpapercellspro.WallpaperTest.field;
import static com.brarenex.livewallpapercellspro.WallpaperTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

	@Before
	public void startWallpaper() {
		// Every test needs CellsActivity.instance, because the screens' changeItem calls go to the
		// running wallpaper.
		WallpaperTest.start();
	}

	@After
	public void unpaid() {
		IabHelper.setPaid(false);
	}

	static View item(Activity screen, String name) {
		// Runs pending main-looper work so the grid has laid out its cells before they are
		// searched.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			if (name.equals(child.findViewById(R.id.grid_item_image).getTag())) {
				return child;
			}
		}
		throw new AssertionError(name + " not shown");
	}

	static int alpha(Activity screen, String name) {
		return ((ImageView) item(screen, name).findViewById(
				R.id.grid_item_image)).getImageAlpha();
	}

	static void tap(Activity screen, String name) {
		View child = item(screen, name);
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// performItemClick reaches the listener EffectStyle set, with the cell's child index as
		// the position.
		grid.performItemClick(child, grid.indexOfChild(child), 0);
	}

	// Locked: buying unpaid and tapping change nothing; paid: the panel
	// goes, tapping the item saves it
	static void buyThenPick(Activity screen, String prefName, String unlock,
			String item) {
		View buy = screen.findViewById(R.id.btnStaticItemsPurchase);
		buy.performClick();
		assertFalse(prefs().getBoolean(unlock, false));
		assertEquals(View.VISIBLE, buy.getVisibility());
		// As these asserts read it, a cell shows alpha 100 while locked and again once it is the
		// saved pick, and 255 when it is unlocked but not chosen.
		assertEquals(100, alpha(screen, item));
		tap(screen, item);
		// This checks contains rather than a value, because a locked tap must not write the key at
		// all.
		assertFalse(prefs().contains(prefName));

		IabHelper.setPaid(true);
		buy.performClick();
		assertTrue(prefs().getBoolean(unlock, false));
		// showItems ran from the purchase callback, so the panel is hidden without reopening the
		// screen.
		assertEquals(View.GONE, buy.getVisibility());
		assertEquals(255, alpha(screen, item));
		tap(screen, item);
		assertEquals(item, prefs().getString(prefName, null));
		assertEquals(100, alpha(screen, item));
	}

	@Test
	public void effectStyleUnlocksAndWallpaperLoadsPickedStyle() {
		Activity screen = Robolectric.setupActivity(EffectStyle.class);
		assertEquals(2, ((GridView) screen.findViewById(R.id.gridview))
				.getAdapter().getCount());

		buyThenPick(screen, "EffectStyle", "UnlockEffectStyle", "heart.png");
		assertEquals(255, alpha(screen, "light_touch.png"));
		// The wallpaper's effect atlas now lists only the picked file, so changeItem reloaded it
		// from the new pref.
		assertEquals(Arrays.asList("gfx/effectstyle/heart.png"),
				((BitmapTextureAtlas) field("BTALightTouch"))
						.getTextureAtlasSources());

		screen.findViewById(R.id.btnBackToSettings).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backgroundUnlocksAndWallpaperLoadsPickedBackground() {
		Activity screen = Robolectric.setupActivity(Background.class);
		assertEquals("Metal", ((TextView) item(screen, "cells1.png")
				.findViewById(R.id.grid_item_name)).getText().toString());
		assertEquals("Camo", ((TextView) item(screen, "cells2.png")
				.findViewById(R.id.grid_item_name)).getText().toString());

		buyThenPick(screen, "Background", "UnlockBackground", "cells2.png");
		assertEquals(255, alpha(screen, "cells1.png"));
		assertEquals(Arrays.asList("gfx/background/cells2.png"),
				((BitmapTextureAtlas) field("BTABackground"))
						.getTextureAtlasSources());
	}

	// A cell the grid hands back for another position shows that item
	@Test
	public void recycledCellShowsItsNewItem() {
		IabHelper.setPaid(true);
		Activity screen = Robolectric.setupActivity(EffectStyle.class);
		screen.findViewById(R.id.btnStaticItemsPurchase).performClick();
		ImageAdapter styles = new ImageAdapter(screen);
		// The cell built for position 1 is passed back as convertView for position 0. The asserts
		// check that the adapter rebinds the tag and alpha instead of keeping position 1's.
		ImageView image = (ImageView) styles.getView(0,
				styles.getView(1, null, null), null).findViewById(
				R.id.grid_item_image);
		assertEquals("heart.png", image.getTag());
		assertEquals(255, image.getImageAlpha());

		BackgroundAdapter backgrounds = new BackgroundAdapter(screen);
		// The same check runs the other way round for backgrounds, including the name text.
		View cell = backgrounds.getView(1, backgrounds.getView(0, null, null),
				null);
		assertEquals("cells2.png",
				cell.findViewById(R.id.grid_item_image).getTag());
		assertEquals("Camo", ((TextView) cell.findViewById(
				R.id.grid_item_name)).getText().toString());
	}
}
