/*
 * Shows a grid of picker items and lets the user choose one only after the unlock is bought.
 * onCreate opens the shared prefs, fills the grid through showItems and wires three listeners. A
 * grid tap saves the tapped image's tag under mPrefName, tells the running wallpaper through
 * changeItem and rebuilds the grid. Back finishes the screen. Unlock runs the purchase and, when
 * paid, stores mUnlockName as true and rebuilds. Subclasses change the two keys and override
 * createAdapter, isUnLock and changeItem.
 */
package com.brarenex.livewallpapercellspro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.android.vending.billing.IabHelper;

public class EffectStyle extends Activity {

	// Pref that holds the chosen item, pref set by the purchase
	String mPrefName = "EffectStyle";
	String mUnlockName = "UnlockEffectStyle";

	SharedPreferences mPre;
	SharedPreferences.Editor mEditPre;

	GridView mGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.items);

		mPre = getSharedPreferences(CellsActivity.SHARED_PREFS_NAME,
				MODE_PRIVATE);
		mEditPre = mPre.edit();

		mGridView = (GridView) findViewById(R.id.gridview);
		showItems();

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// While locked a tap saves nothing. Once unlocked, the image's tag (a file name
				// such as heart.png in the tests) is saved, the wallpaper is told, and the grid is
				// rebuilt so the cells redraw with the new choice.
				if (isUnLock()) {
					mEditPre.putString(mPrefName,
							(String) v.findViewById(R.id.grid_item_image).getTag());
					mEditPre.commit();
					changeItem();
					showItems();
				}
			}
		});

		// OnClick - "Back to settings"
		Button btnBackToSettings = (Button) findViewById(R.id.btnBackToSettings);
		btnBackToSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// OnClick - "Unlock" - buy all items
		findViewById(R.id.btnStaticItemsPurchase).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						new IabHelper().launchPurchaseFlow(EffectStyle.this,
								mUnlockName,
								new IabHelper.OnIabPurchaseFinishedListener() {
									public void onIabPurchaseFinished(
											boolean pPaid, String pSku) {
										if (pPaid) {
											mEditPre.putBoolean(mUnlockName, true);
											mEditPre.commit();
											showItems();
										}
									}
								});
					}
				});
	}

	// Fills the grid and shows the purchase panel while locked
	void showItems() {
		// A fresh adapter makes the grid redraw every cell, which is how a new pick or an unlock
		// shows up after the listeners call this.
		mGridView.setAdapter(createAdapter());

		int panel = isUnLock() ? View.GONE : View.VISIBLE;
		findViewById(R.id.txtTitleStaticItemsPurchase).setVisibility(panel);
		findViewById(R.id.txtDescriptionStaticItemsPurchase).setVisibility(panel);
		findViewById(R.id.btnStaticItemsPurchase).setVisibility(panel);
	}

	BaseAdapter createAdapter() {
		return new ImageAdapter(this);
	}

	boolean isUnLock() {
		return CellsActivity.isUnLockEffectStyles();
	}

	void changeItem() {
		CellsActivity.instance.ChangeEffectStyle();
	}
}
