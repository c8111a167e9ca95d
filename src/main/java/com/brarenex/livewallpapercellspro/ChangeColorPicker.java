/*
 * Lets the user pick a color and stores it in the shared preferences under the key passed as the
 * "ActivityName" extra. Keys such as "Circle Color" are the ones CellsActivity.ChangeColor reads.
 * The saved color is shown as the picker's old center color so old and new can be compared.
 */
package com.brarenex.livewallpapercellspro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;

public class ChangeColorPicker extends Activity {

	SharedPreferences mPre;
	SharedPreferences.Editor mEditPre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorpicker);
		// Serves both as the preference key and as part of the button label.
		final String activityName = getIntent().getStringExtra("ActivityName");

		mPre = getSharedPreferences(CellsActivity.SHARED_PREFS_NAME,
				MODE_PRIVATE);

		mEditPre = mPre.edit();

		final ColorPicker picker = (ColorPicker) findViewById(R.id.picker);
		SaturationBar saturationBar = (SaturationBar) findViewById(R.id.saturationbar);
		SVBar svBar = (SVBar) findViewById(R.id.svbar);

		picker.addSaturationBar(saturationBar);
		picker.addSVBar(svBar);

		// The white default matches the one CellsActivity uses for an unset color.
		picker.setOldCenterColor(mPre.getInt(activityName,
				Color.WHITE));
		picker.setShowOldCenterColor(true);

		Button btnChangeColor = (Button) findViewById(R.id.btnChangeColor);
		btnChangeColor.setText("Change " + activityName);

		btnChangeColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEditPre.putInt(activityName, picker.getColor());
				// commit writes synchronously, so the read just below sees the new value and the
				// old center shows it.
				mEditPre.commit();
				picker.setOldCenterColor(mPre.getInt(activityName,
						Color.BLACK));
			}
		});

	}

}
