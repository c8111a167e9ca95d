/*
 * Shows the wallpaper's settings screen and keeps its controls in step with the preferences file
 * named by CellsActivity.SHARED_PREFS_NAME. onCreate restores each control from stored values,
 * then attaches listeners: plain buttons launch store or share intents, pressable rows open the
 * effect style, background and colour picker screens, and the Default colors row writes white to
 * all three colour keys. Three seek bars save scaled floats when released, gated by checkboxes,
 * and the random light checkbox enables or clears that whole group. On destroy the screen calls
 * ChangeColor on CellsActivity.instance.
 */
package com.brarenex.livewallpapercellspro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class Settings extends Activity {
	
	/**
	 * Preferences file shared with CellsActivity, opened private; every listener below writes
	 * through the single editor mEditPre and commits right after each change.
	 */
	SharedPreferences mPre;
	SharedPreferences.Editor mEditPre;

	@Override
	protected void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		
		//Message - will show when will go on button  - "Default colors"
		final Toast toast = Toast.makeText(this, "Changed to default colors", Toast.LENGTH_SHORT);
		
		mPre = getSharedPreferences(CellsActivity.SHARED_PREFS_NAME, MODE_PRIVATE);
		mEditPre = mPre.edit();
		
		setContentView(R.layout.holder);
		
		TextView txtViewVersionName = (TextView)findViewById(R.id.txtVVersionName);
		try {
			// On NameNotFoundException the label keeps whatever text the layout gives it.
			txtViewVersionName.setText("Version: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		// OnClick - "Rate"
		Button btnRate = (Button)findViewById(R.id.btnRate);
		// Opens this package's page in the store app through a market: URI.
		btnRate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        Intent internetIntent = new Intent(Intent.ACTION_VIEW,
		                                           Uri.parse("market://details?id=com.brarenex.livewallpapercellspro"));
		        startActivity(internetIntent);
			}
		});
		
		// OnClick - "Other apps"
		Button btnOtherApps = (Button)findViewById(R.id.btnAllApps);
		// Opens a store search by publisher.
		btnOtherApps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        Intent internetIntent = new Intent(Intent.ACTION_VIEW,
		                                           Uri.parse("market://search?q=pub:Sample Studio"));
		        startActivity(internetIntent);
			}
		});
		
		// OnClick - "Share"
				Button btnShare = (Button)findViewById(R.id.btnShare);
				// Sends the store listing address as both subject and text, through a chooser
				// whose title is that same address.
				btnShare.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
				        Intent i=new Intent(android.content.Intent.ACTION_SEND);
				        i.setType("text/plain");
				        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "http://play.google.com/store/apps/details?id=com.brarenex.livewallpapercellspro");
				        i.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.brarenex.livewallpapercellspro");
				 
				        	Settings.this.startActivity(Intent.createChooser(i, "http://play.google.com/store/apps/details?id=com.brarenex.livewallpapercellspro"));
					}
				});
		
		
		// OnClick - "Effect style"
		final LinearLayout btnEffectStyle = (LinearLayout)findViewById(R.id.btnEffectStyle);
		// Each row uses a touch listener rather than a click listener so it can paint itself gray
		// while pressed: ACTION_DOWN highlights, ACTION_UP clears the highlight and opens the
		// EffectStyle screen, and ACTION_CANCEL or any other action, such as a move, only clears
		// it. Returning true for every event keeps the row receiving the rest of the gesture, so
		// ACTION_UP arrives.
		btnEffectStyle.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		        switch( event.getAction() ) {
		            case MotionEvent.ACTION_DOWN: btnEffectStyle.setBackgroundColor( Color.GRAY ); break;
		            case MotionEvent.ACTION_CANCEL: btnEffectStyle.setBackgroundColor( Color.TRANSPARENT ); break;
		            case MotionEvent.ACTION_UP: {
		            	btnEffectStyle.setBackgroundColor( Color.TRANSPARENT );
		  		        // getApplicationContext() serves only as the package context for the
		  		        // explicit target class.
		  		        Intent i = new Intent(getApplicationContext(), EffectStyle.class);
		        		startActivity(i);
		            	break;
		            } default: btnEffectStyle.setBackgroundColor( Color.TRANSPARENT ); break;
		        }
		        
		        return true;
			}
		});
		
		// OnClick - "Change Background"
		final LinearLayout btnChangeBackground = (LinearLayout)findViewById(R.id.btnChangeBackground);
		// Same pressed-highlight pattern, opening the Background screen on release.
		btnChangeBackground.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		        switch( event.getAction() ) {
		            case MotionEvent.ACTION_DOWN: btnChangeBackground.setBackgroundColor( Color.GRAY ); break;
		            case MotionEvent.ACTION_CANCEL: btnChangeBackground.setBackgroundColor( Color.TRANSPARENT ); break;
		            case MotionEvent.ACTION_UP: {
		            	btnChangeBackground.setBackgroundColor( Color.TRANSPARENT );
		  		        Intent i = new Intent(getApplicationContext(), Background.class);
		        		startActivity(i);
		            	break;
		            } default: btnChangeBackground.setBackgroundColor( Color.TRANSPARENT );break;
		        }
		        
		        return true;
			}
		});
		
		// OnClick - "Circle Color"
		final LinearLayout btnCircleColor = (LinearLayout)findViewById(R.id.btnCircleColor);
		// The circle, finger and background colour rows differ only in the ActivityName extra they
		// pass to ChangeColorPicker.
		btnCircleColor.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		        switch( event.getAction() ) {
		            case MotionEvent.ACTION_DOWN: btnCircleColor.setBackgroundColor( Color.GRAY ); break;
		            case MotionEvent.ACTION_CANCEL: btnCircleColor.setBackgroundColor( Color.TRANSPARENT ); break;
		            case MotionEvent.ACTION_UP: {
		            	btnCircleColor.setBackgroundColor( Color.TRANSPARENT );
		            	// The ActivityName extra names which colour the picker is opened for; its
		            	// value matches one of the three keys that Default colors resets.
		            	Intent i = new Intent(getApplicationContext(), ChangeColorPicker.class);
        				i.putExtra("ActivityName", "Circle Color");
		  		        startActivity(i);
		            	break;
		            } default: btnCircleColor.setBackgroundColor( Color.TRANSPARENT );break;
		        }
		        
		        return true;
			}
		});
		// OnClick - "Finger Color"
		final LinearLayout btnFingerColor = (LinearLayout)findViewById(R.id.btnFingerColor);
		btnFingerColor.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		        switch( event.getAction() ) {
		            case MotionEvent.ACTION_DOWN: btnFingerColor.setBackgroundColor( Color.GRAY ); break;
		            case MotionEvent.ACTION_CANCEL: btnFingerColor.setBackgroundColor( Color.TRANSPARENT ); break;
		            case MotionEvent.ACTION_UP: {
		            	btnFingerColor.setBackgroundColor( Color.TRANSPARENT );
		            	Intent i = new Intent(getApplicationContext(), ChangeColorPicker.class);
        				i.putExtra("ActivityName", "Finger Color");
		  		        startActivity(i);
		            	break;
		            } default: btnFingerColor.setBackgroundColor( Color.TRANSPARENT );break;
		        }
		        
		        return true;
			}
		});
		// OnClick - "Background Color"
		final LinearLayout btnBackgroundColor = (LinearLayout)findViewById(R.id.btnBackgroundColor);
		btnBackgroundColor.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		        switch( event.getAction() ) {
		            case MotionEvent.ACTION_DOWN: btnBackgroundColor.setBackgroundColor( Color.GRAY ); break;
		            case MotionEvent.ACTION_CANCEL: btnBackgroundColor.setBackgroundColor( Color.TRANSPARENT ); break;
		            case MotionEvent.ACTION_UP: {
		            	btnBackgroundColor.setBackgroundColor( Color.TRANSPARENT );
		            	Intent i = new Intent(getApplicationContext(), ChangeColorPicker.class);
        				i.putExtra("ActivityName", "Background Color");
		  		        startActivity(i);
		            	break;
		            } default: btnBackgroundColor.setBackgroundColor( Color.TRANSPARENT );break;
		        }
		        
		        return true;
			}
		});
		
		// OnClick - "Default colors"
		final LinearLayout btnDefaultColor = (LinearLayout)findViewById(R.id.btnDefaultColor);
		btnDefaultColor.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		        switch( event.getAction() ) {
		            case MotionEvent.ACTION_DOWN: btnDefaultColor.setBackgroundColor( Color.GRAY ); break;
		            case MotionEvent.ACTION_CANCEL: btnDefaultColor.setBackgroundColor( Color.TRANSPARENT ); break;
		            case MotionEvent.ACTION_UP: {
		            	// Writes Color.WHITE under all three colour keys and commits before
		            	// showing the toast built at the top of onCreate; unlike the other rows it
		            	// opens no screen.
		            	mEditPre.putInt("Circle Color", Color.WHITE);
		            	mEditPre.putInt("Finger Color", Color.WHITE);
		            	mEditPre.putInt("Background Color", Color.WHITE);
		            	mEditPre.commit();
		            	
		            	btnDefaultColor.setBackgroundColor( Color.TRANSPARENT );
		            	toast.show();
		            	break;
		            } default: btnDefaultColor.setBackgroundColor( Color.TRANSPARENT );break;
		        }
		        
		        return true;
			}
		});
		
		// OnChange - "SeekBar Speed"
		final SeekBar sbSpeedOfLight = (SeekBar)findViewById(R.id.sbSpeedOfLight);
		// The stored value is progress / 100, so restoring multiplies by 100 and truncates: a
		// saved 0.5 puts the thumb at 50. The bar starts disabled and is enabled below only when
		// random light and its own checkbox are both on.
		sbSpeedOfLight.setProgress((int)(mPre.getFloat("SpeedOfLight", 0) * 100));
		sbSpeedOfLight.setEnabled(false);
		sbSpeedOfLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Writes only when the user releases the thumb, so the setProgress calls in this
				// method never store anything; progress 37 stores 0.37.
				mEditPre.putFloat("SpeedOfLight", (float)seekBar.getProgress()/100);
				mEditPre.commit();
			}});
		
		// OnChange - "Check Box"
		final CheckBox cbSpeedOfLight = (CheckBox)findViewById(R.id.cbSpeedOfLight);
		// CBEnableRandomLight defaults to true and acts as a master switch: while on, the checkbox
		// and bar take their saved state from CBSpeedOfLight (default false), while off both are
		// greyed out.
		if(mPre.getBoolean("CBEnableRandomLight", true)){
			if(mPre.getBoolean("CBSpeedOfLight", false)){
				cbSpeedOfLight.setChecked(true);
				sbSpeedOfLight.setEnabled(true);
			} 
		} else {
			cbSpeedOfLight.setEnabled(false);
			sbSpeedOfLight.setEnabled(false);
		}
		
		cbSpeedOfLight.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {

				if(((CheckBox)v).isChecked()) {
					mEditPre.putBoolean("CBSpeedOfLight", true);
					sbSpeedOfLight.setEnabled(true);
				} else {
					// Unchecking resets the bar to 0 and stores that 0 directly; no scaling is
					// needed because 0 / 100 is also 0.
					mEditPre.putBoolean("CBSpeedOfLight", false);
					sbSpeedOfLight.setEnabled(false);
					sbSpeedOfLight.setProgress(0);
					mEditPre.putFloat("SpeedOfLight", sbSpeedOfLight.getProgress());
				}
				
				mEditPre.commit();
			}
		});
		
		// OnChange - "SeekBar Time"
		final SeekBar sbTimeDelayOfLight = (SeekBar)findViewById(R.id.sbTimeDelayOfLight);
		sbTimeDelayOfLight.setEnabled(false);
		// The scale here is 10: a saved 2.5 restores to progress 25, and progress 25 is saved back
		// as 2.5.
		sbTimeDelayOfLight.setProgress((int) (mPre.getFloat("TimeDelayOfLight", 0) * 10));
		sbTimeDelayOfLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mEditPre.putFloat("TimeDelayOfLight", (float)seekBar.getProgress()/10);
				mEditPre.commit();
			}});
		
		// OnChange - "CheckBox Time"
		final CheckBox cbTimeDelayOfLight = (CheckBox)findViewById(R.id.cbTimeDelayOfLight);
		// Same master-switch rule as the speed checkbox, using the CBTimeDelayOfLight key.
		if(mPre.getBoolean("CBEnableRandomLight", true)){
			if(mPre.getBoolean("CBTimeDelayOfLight", false)){
				cbTimeDelayOfLight.setChecked(true);
				sbTimeDelayOfLight.setEnabled(true);
			} 
		} else {
			cbTimeDelayOfLight.setEnabled(false);
			sbTimeDelayOfLight.setEnabled(false);
		}
		
		cbTimeDelayOfLight.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {

				if(((CheckBox)v).isChecked()) {
					mEditPre.putBoolean("CBTimeDelayOfLight", true);
					sbTimeDelayOfLight.setEnabled(true);
				} else {
					// Unchecking zeros both the bar and the stored TimeDelayOfLight value.
					mEditPre.putBoolean("CBTimeDelayOfLight", false);
					sbTimeDelayOfLight.setEnabled(false);
					sbTimeDelayOfLight.setProgress(0);
					mEditPre.putFloat("TimeDelayOfLight", sbTimeDelayOfLight.getProgress());
				}
				
				mEditPre.commit();
			}
		});
		
		// OnChange - "Quantity of Random Light"
		final SeekBar sbQuantityOfLightRandom = (SeekBar)findViewById(R.id.sbQuantityOfLightRandom);
		// The scale is 5 for the quantity: a saved 2.4 restores to progress 12, and progress 12 is
		// saved as 2.4.
		sbQuantityOfLightRandom.setProgress((int)(mPre.getFloat("QuantityOfLightRandom", 0) * 5));
		sbQuantityOfLightRandom.setEnabled(false);
		sbQuantityOfLightRandom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mEditPre.putFloat("QuantityOfLightRandom", (float)seekBar.getProgress()/5);
				mEditPre.commit();
			}});
		
		// OnChange - "Enable random light"
		final CheckBox cbEnableRandomLight = (CheckBox)findViewById(R.id.cbEnableRandomLight);
		// Only the enabled case is set here; when the flag is false the checkbox keeps the state
		// the layout gives it and the quantity bar stays disabled from the line above.
		if(mPre.getBoolean("CBEnableRandomLight", true)){
			cbEnableRandomLight.setChecked( true );
			cbEnableRandomLight.setEnabled(true);
			sbQuantityOfLightRandom.setEnabled(true);
		}
		
		cbEnableRandomLight.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {

				// Turning random light back on re-enables the two sub-checkboxes and the quantity
				// bar, but the speed and time bars stay disabled until their own checkboxes are
				// clicked.
				if(((CheckBox)v).isChecked()) {
					mEditPre.putBoolean("CBEnableRandomLight", true);
					cbSpeedOfLight.setEnabled(true);
					cbTimeDelayOfLight.setEnabled(true);
					sbQuantityOfLightRandom.setEnabled(true);
				} else {
					// Turning it off clears the whole group: setChecked does not fire the
					// sub-checkboxes' click listeners, so their flags and values are written here
					// directly, and every key is reset to false or 0 in the single commit below.
					mEditPre.putBoolean("CBEnableRandomLight", false);
					cbSpeedOfLight.setEnabled(false);
					cbTimeDelayOfLight.setEnabled(false);
					
					cbSpeedOfLight.setChecked(false);
					cbTimeDelayOfLight.setChecked(false);
					sbQuantityOfLightRandom.setEnabled(false);
					sbQuantityOfLightRandom.setProgress(0);
					mEditPre.putFloat("QuantityOfLightRandom", sbQuantityOfLightRandom.getProgress());
					
					mEditPre.putBoolean("CBSpeedOfLight", false);
					sbSpeedOfLight.setEnabled(false);
					sbSpeedOfLight.setProgress(0);
					mEditPre.putFloat("SpeedOfLight", sbSpeedOfLight.getProgress());
					
					mEditPre.putBoolean("CBTimeDelayOfLight", false);
					sbTimeDelayOfLight.setEnabled(false);
					sbTimeDelayOfLight.setProgress(0);
					mEditPre.putFloat("TimeDelayOfLight", sbTimeDelayOfLight.getProgress());
				}
				
				mEditPre.commit();
			}
		});
	}  
	
	@Override
	protected void onResume() {
		// Adds nothing to the base behaviour; this class reads preference values only in onCreate.
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Runs each time this screen is destroyed and reads the static CellsActivity.instance, so
		// that field must already be set; by this point the listeners have committed every edit.
		CellsActivity.instance.ChangeColor();
		super.onDestroy();
	}
}
