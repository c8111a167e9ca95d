/*
 * Reuses the EffectStyle picker for backgrounds by swapping in the background pref and unlock
 * keys, the BackgroundAdapter grid, the background unlock check and the wallpaper's background
 * change.
 */
package com.brarenex.livewallpapercellspro;

import android.os.Bundle;
import android.widget.BaseAdapter;

// The same screen as EffectStyle, over the backgrounds
public class Background extends EffectStyle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mPrefName = "Background";
		mUnlockName = "UnlockBackground";
		super.onCreate(savedInstanceState);
	}

	@Override
	BaseAdapter createAdapter() {
		return new BackgroundAdapter(this);
	}

	@Override
	boolean isUnLock() {
		return CellsActivity.isUnLockBackgrounds();
	}

	@Override
	void changeItem() {
		CellsActivity.instance.ChangeBackground();
	}
}
