package com.brarenex.livewallpapercellspro;

import android.os.Bundle;
import android.widget.BaseAdapter;

// The same screen as EffectStyle, over the backgrounds
public class Background extends EffectStyle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mFolder = "gfx/backgroundIcon";
		mPrefName = "Background";
		mUnlockName = "UnlockBackground";
		super.onCreate(savedInstanceState);
	}

	@Override
	BaseAdapter createAdapter(String[] list) {
		BackgroundAdapter adapter = new BackgroundAdapter(this);
		adapter.list = list;
		return adapter;
	}

	@Override
	boolean isUnLock() {
		return CellsActivity.isUnLockBackgrounds();
	}

	@Override
	void changeItem() {
		CellsActivity.install.ChangeBackground();
	}
}
