/*
 * Runs an AndEngine live wallpaper. It sizes a portrait camera from the display, loads four
 * textures and builds a scene with a square background, a pool of twenty lights, a finger glow and
 * three tap bursts. A repeating timer reads shared preferences to launch staggered light sweeps
 * across the screen and to reset its own period. Touch events move and fade the finger glow, start
 * bursts and pause the timer while a finger is down. The static instance and static preferences
 * set in onCreateEngineOptions let other screens call the static lock and selection checks, which
 * depend on that method having run first.
 */
package com.brarenex.livewallpapercellspro;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.math.MathUtils;

public class CellsActivity extends BaseLiveWallpaperService implements
		IOnSceneTouchListener {

	// ===========================================================
	// Constants
	// ===========================================================

	public static boolean isDebug = false;

	/**
	 * Name of the preference file that ChangeColorPicker also writes and that mPre reads.
	 */
	public static final String SHARED_PREFS_NAME = "preferences";

	// ===========================================================
	// Fields
	// ===========================================================

	public static CellsActivity instance;

	/**
	 * Static so the static check methods can use it; it stays null until onCreateEngineOptions
	 * runs.
	 */
	static SharedPreferences mPre;

	public Camera mCamera;
	public Scene mCurrentScene;

	private float CAMERA_WIDTH = 800;
	private float CAMERA_HEIGHT = 1280;

	/**
	 * Surface size in portrait terms, short side as width and long side as height; recomputed in
	 * onSurfaceChanged.
	 */
	private float mCameraWidthIndex = 800;
	private float mCameraHeightIndex = 1280;

	private BitmapTextureAtlas BTABackground;
	private ITextureRegion ITRBackground;
	private Sprite sBackground; // nen

	private BitmapTextureAtlas BTALight;
	private ITextureRegion ITRLight;
	/**
	 * Pool of twenty sprites reused by the timer for random sweeps; the timer indexes it by the
	 * configured light count.
	 */
	private Sprite sLight[] = new Sprite[20];

	private BitmapTextureAtlas BTALightDrag;
	private ITextureRegion ITRLightDrag;
	private Sprite sLightDrag;

	private BitmapTextureAtlas BTALightTouch;
	private ITextureRegion ITRLightTouch;
	/**
	 * Three burst sprites used in turn for tap effects, so up to three can animate at once.
	 */
	private Sprite sLightTouch[] = new Sprite[3];

	private TimerHandler th;

	@Override
	public EngineOptions onCreateEngineOptions() {

		instance = this;

		CAMERA_WIDTH = getResources().getDisplayMetrics().widthPixels;
		CAMERA_HEIGHT = getResources().getDisplayMetrics().heightPixels;

		mCameraWidthIndex = CAMERA_WIDTH;
		mCameraHeightIndex = CAMERA_HEIGHT;

		// Swaps the sides so width is always the shorter one: a 1920×1080 display gives a 1080 by
		// 1920 camera, matching the fixed portrait orientation.
		if (CAMERA_WIDTH > CAMERA_HEIGHT) {

			CAMERA_WIDTH = mCameraHeightIndex;
			CAMERA_HEIGHT = mCameraWidthIndex;

		}

		Log.e("", "CAMERA_WIDTH = " + CAMERA_WIDTH + "/" + CAMERA_HEIGHT);

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions eo = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);

		// Loaded here, before resources and scene are built, because the timer, touch handling and
		// static checks all read it.
		mPre = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);

		return eo;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Asset paths below are relative to gfx/. Each texture has its own atlas at offset 0,0,
		// and the atlas size limits any image later reloaded into it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.BTABackground = new BitmapTextureAtlas(this.getTextureManager(),
				1280, 1280, TextureOptions.BILINEAR);
		this.ITRBackground = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BTABackground, this,
						"background/cells1.png", 0, 0);
		this.BTABackground.load();

		this.BTALight = new BitmapTextureAtlas(this.getTextureManager(), 443,
				443, TextureOptions.BILINEAR);
		this.ITRLight = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BTALight, this, "light.png", 0, 0);
		this.BTALight.load();

		this.BTALightTouch = new BitmapTextureAtlas(this.getTextureManager(),
				450, 450, TextureOptions.BILINEAR);
		this.ITRLightTouch = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BTALightTouch, this,
						"effectstyle/light_touch.png", 0, 0);
		this.BTALightTouch.load();

		this.BTALightDrag = new BitmapTextureAtlas(this.getTextureManager(),
				470, 470, TextureOptions.BILINEAR);
		this.ITRLightDrag = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BTALightDrag, this, "light_drag.png", 0,
						0);
		this.BTALightDrag.load();

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		Log.e("", "onCreateScene");

		this.mCurrentScene = new Scene();

		// Square sprite whose side is the camera's long side, so it covers the screen in either
		// orientation; preDraw enables dithering for it.
		sBackground = new Sprite(0, 0, CAMERA_HEIGHT, CAMERA_HEIGHT,
				ITRBackground, getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		// Centers horizontally: with width 1080 and side 1920 the x offset is -(1920-1080)/2 =
		// -420.
		sBackground.setPosition(
				-(sBackground.getWidth() - (CAMERA_WIDTH)) / 2, 0);

		for (int i = 0; i < sLight.length; i++) {
			// Scales the texture by screen width over 800, so a width of 1080 gives a factor of
			// 1.35. Lights start invisible until LightModifier fades them in.
			sLight[i] = new Sprite(0, 0, ITRLight.getWidth()
					* (CAMERA_WIDTH / 800), ITRLight.getHeight()
					* (CAMERA_WIDTH / 800), ITRLight,
					getVertexBufferObjectManager());
			sLight[i].setAlpha(0);
			this.mCurrentScene.attachChild(sLight[i]);
		}

		sLightDrag = new Sprite(0, 0, ITRLightDrag.getWidth()
				* (CAMERA_WIDTH / 800), ITRLightDrag.getHeight()
				* (CAMERA_WIDTH / 800), ITRLightDrag,
				getVertexBufferObjectManager());

		sLightDrag.setAlpha(0);
		this.mCurrentScene.attachChild(sLightDrag);

		for (int i = 0; i < sLightTouch.length; i++) {
			sLightTouch[i] = new Sprite(0, 0, ITRLightTouch.getWidth()
					* (CAMERA_WIDTH / 800), ITRLightTouch.getHeight()
					* (CAMERA_WIDTH / 800), ITRLightTouch,
					getVertexBufferObjectManager());
			sLightTouch[i].setAlpha(0);
			// Starts at scale 0.1, the idle scale that onSceneTouchEvent checks before reusing a
			// burst sprite.
			sLightTouch[i].setScale(0.1f);
			this.mCurrentScene.attachChild(sLightTouch[i]);
		}

		mCurrentScene.attachChild(sBackground);

		ITimerCallback timerCallback = new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// Checked on every tick; with random light disabled, no sweeps start and the
				// period stays as it was.
				if (mPre.getBoolean("CBEnableRandomLight", true)) {

					float numberLight = mPre.getFloat("QuantityOfLightRandom",
							1f);

					float speedMove = 0f;

					if (mPre.getBoolean("CBSpeedOfLight", false)) {
						speedMove = mPre.getFloat("SpeedOfLight", 0);
					}

					float delayTime = 0.2f;
					float temp = 1f;
					for (int i = 0; i < numberLight; i++) {

						// delayTime only grows, keeping the largest draw so far (at least 0.2),
						// and light i waits i times it. With delayTime 0.2, light 2 waits 0.4 s,
						// so the lights start staggered.
						temp = MathUtils.random(0f, 2f);
						if (delayTime < temp) {
							delayTime = temp;
						}

						LightModifier(sLight[i], speedMove, i * delayTime);
					}

					float timeDelayLight = 0f;

					if (mPre.getBoolean("CBTimeDelayOfLight", false)) {
						timeDelayLight = mPre.getFloat("TimeDelayOfLight", 0);
					}

					Log.e("setTimerSeconds", "setTimerSeconds");

					// Next period is the sweep time plus an optional pause: speed 0.5 and delay 1
					// give 4 - 1.5 + 1 = 3.5 s.
					th.setTimerSeconds(4f - (speedMove * 3) + timeDelayLight);
				}
			}
		};
		// First tick comes after 2 s and then repeats; the callback resets the period on every
		// tick where random light is enabled.
		th = new TimerHandler(2f, true, timerCallback);
		this.getEngine().registerUpdateHandler(th);

		this.mCurrentScene.setOnSceneTouchListener(this);

		// Applies the stored colors, touch effect and background once all sprites and atlases
		// exist.
		ChangeColor();
		ChangeEffectStyle();
		ChangeBackground();

		pOnCreateSceneCallback.onCreateSceneFinished(this.mCurrentScene);
	}

	private void LightModifier(final Sprite light, float sp, float delayTime) {
		// Skips a light that is still running its sequence, so a sweep is never restarted
		// mid-flight.
		if (light.getEntityModifierCount() <= 0) {

			int startX = 0;
			int endX = 0;
			int startY = 0;
			int endY = 0;

			startX = MathUtils.random((int) (-light.getWidth() / 2),
					(int) (CAMERA_HEIGHT - light.getWidth() / 2));
			endX = MathUtils.random((int) (-light.getWidth() / 2),
					(int) (CAMERA_HEIGHT - light.getWidth() / 2));

			// Coin flip picks top-to-bottom or bottom-to-top travel, starting and ending one
			// sprite height outside the edge.
			if (MathUtils.random(1, 2) == 1) {
				startY = (int) -light.getHeight();
				endY = (int) CAMERA_HEIGHT;
			} else {
				endY = (int) -light.getHeight();
				startY = (int) CAMERA_HEIGHT;
			}

			// A second coin flip swaps x and y so the sweep runs horizontally instead.
			if (MathUtils.random(1, 2) == 1) {
				int temp = startX;
				startX = startY;
				startY = temp;

				temp = endX;
				endX = endY;
				endY = temp;
			}

			light.setPosition(startX, startY);
			light.setColor(MathUtils.random(0f, 1f), MathUtils.random(0f, 1f),
					MathUtils.random(0f, 1f));

			light.clearEntityModifiers();
			// Waits, sets alpha from 0.5 to 1, moves over 4 - 3·sp seconds (sp 1 gives 1 s), then
			// fades out. No modifier remains afterwards, so the light can be picked again.
			light.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(delayTime), new AlphaModifier(0.01f,
							0.5f, 1f), new MoveModifier(
							4f - (sp * 3), startX, endX, startY, endY),
					new AlphaModifier(0.01f, 1f, 0f)));

		}
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	boolean mActionUpConfirm = false;

	@Override
	protected void onTap(int pX, int pY) {
		// Flags a tap so that onSceneTouchEvent ignores the next scene touch event.
		mActionUpConfirm = true;
		super.onTap(pX, pY);
	}

	/**
	 * Next burst sprite to use, cycling 0, 1, 2.
	 */
	private int indexTouch;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (mActionUpConfirm) {

			mActionUpConfirm = false;

		} else {

			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:

				// Pauses random lights while a finger is down; ACTION_UP registers the timer again
				// once the glow has faded.
				this.getEngine().unregisterUpdateHandler(this.th);

				sLightDrag.clearEntityModifiers();

				sLightDrag.setPosition(
						pSceneTouchEvent.getX() - sLightDrag.getWidth() / 2,
						pSceneTouchEvent.getY() - sLightDrag.getHeight() / 2);

				sLightDrag.registerEntityModifier(new AlphaModifier(0.2f,
						0.5f, 1f));

				break;

			case TouchEvent.ACTION_UP:

				sLightDrag.clearEntityModifiers();

				sLightDrag.setPosition(
						pSceneTouchEvent.getX() - sLightDrag.getWidth() / 2,
						pSceneTouchEvent.getY() - sLightDrag.getHeight() / 2);

				// Fades from the glow's current alpha, so a press that has not reached full alpha
				// fades from where it stopped.
				sLightDrag.registerEntityModifier(new AlphaModifier(0.3f,
						sLightDrag.getAlpha(), 0f) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						CellsActivity.this.getEngine().registerUpdateHandler(
								CellsActivity.this.th);

						super.onModifierFinished(pItem);
					}

				});

				// Starts only an idle burst, one back at scale 0.1. If the current sprite is still
				// animating, the tap gets no burst and the index does not advance.
				if (sLightTouch[indexTouch].getScaleX() <= 0.1f) {
					sLightTouch[indexTouch].setPosition(pSceneTouchEvent.getX()
							- sLightTouch[indexTouch].getWidth() / 2,
							pSceneTouchEvent.getY()
									- sLightTouch[indexTouch].getHeight() / 2);

					float rotate = 100;

					// The heart style is shown without rotation.
					if (mPre.getString("EffectStyle", "light_touch.png")
							.equals("heart.png")) {
						rotate = 0;
					}

					// Shows instantly, grows from 1 to 4 while turning over 0.75 s, grows to 5
					// while fading out, then shrinks back to 0.1 for reuse.
					sLightTouch[indexTouch]
							.registerEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.01f, 0, 1),

									new ParallelEntityModifier(
											new ScaleModifier(0.75f, 1f, 4f),
											new RotationModifier(0.75f, 0,
													rotate)),

									new ParallelEntityModifier(
											new ScaleModifier(0.25f, 4f, 5f),
											new AlphaModifier(0.25f, 1f, 0f)),

									new ScaleModifier(0.1f, 5f, 0.1f)));

					if (indexTouch < 2) {
						indexTouch++;
					} else {
						indexTouch = 0;
					}
				}

				break;

			case TouchEvent.ACTION_MOVE:

				sLightDrag.setPosition(
						pSceneTouchEvent.getX() - sLightDrag.getWidth() / 2,
						pSceneTouchEvent.getY() - sLightDrag.getHeight() / 2);

				break;

			default:

				break;
			}
		}

		// Returns false, so the event is not reported as handled by this listener.
		return false;
	}

	public void ChangeColor() {

		// Guards against calls made before onCreateScene built the sprites, such as the one from
		// onResume.
		if (sBackground != null && sLightDrag != null
				&& sLightTouch[0] != null) {

			int color = mPre.getInt("Circle Color", Color.WHITE);

			for (int i = 0; i < sLightTouch.length; i++) {
				// Turns the stored ARGB int into 0–1 channels and drops alpha; a green value of
				// 128 becomes about 0.502.
				sLightTouch[i].setColor(Color.red(color) / 255f,
						Color.green(color) / 255f, Color.blue(color) / 255f);
			}

			color = mPre.getInt("Finger Color", Color.WHITE);

			sLightDrag.setColor(Color.red(color) / 255f,
					Color.green(color) / 255f, Color.blue(color) / 255f);

			color = mPre.getInt("Background Color", Color.WHITE);

			sBackground.setColor(Color.red(color) / 255f,
					Color.green(color) / 255f, Color.blue(color) / 255f);
		}
	}

	public void ChangeEffectStyle() {
		// Reloads the atlas in place at 0,0, so ITRLightTouch and the sprites using it show the
		// new image without being rebuilt; the file must fit in 450×450.
		this.BTALightTouch.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BTALightTouch, this,
						"effectstyle/"
								+ mPre.getString("EffectStyle",
										"light_touch.png"), 0, 0);
		this.BTALightTouch.load();
	}

	public void ChangeBackground() {
		// Same in-place reload for the background, which must fit in 1280×1280.
		this.BTABackground.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BTABackground, this,
						"background/" + mPre.getString("Background", "cells1.png"),
						0, 0);
		this.BTABackground.load();
	}

	@Override
	protected synchronized void onResume() {
		Log.e("", "onResume");

		// Picks up colors changed in ChangeColorPicker while the wallpaper was hidden.
		ChangeColor();

		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.e("", "onPause");

		super.onPause();
	}

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {

		Log.e("", "onOffsetsChanged");

		// Records the surface in portrait terms, short side then long side, whatever the current
		// orientation.
		if (mCamera.getSurfaceWidth() > mCamera.getSurfaceHeight()) {
			mCameraWidthIndex = mCamera.getSurfaceHeight();
			mCameraHeightIndex = mCamera.getSurfaceWidth();
		} else {
			mCameraWidthIndex = mCamera.getSurfaceWidth();
			mCameraHeightIndex = mCamera.getSurfaceHeight();

			sBackground
					.setPosition(-(sBackground.getWidth() - (mCameraWidthIndex)) / 2, 0);
		}

		// The camera follows the real surface size, which can be landscape even though the engine
		// options fix portrait.
		mCamera.set(0, 0, mCamera.getSurfaceWidth(),
				mCamera.getSurfaceHeight());

		// Square side equals the long side; in landscape the sprite is centered vertically, in
		// portrait horizontally.
		sBackground.setSize(mCameraHeightIndex, mCameraHeightIndex);

		if (mCamera.getSurfaceWidth() > mCamera.getSurfaceHeight()) {
			sBackground.setPosition(0,
					-(sBackground.getWidth() - (mCameraWidthIndex)) / 2);
		} else {
			sBackground.setPosition(
					-(sBackground.getWidth() - (mCameraWidthIndex)) / 2, 0);
		}

		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	/**
	 * True when the effect is the selected one or effect styles are still locked.
	 */
	public static boolean checkItems(String nameEffect) {
		if (mPre.getString("EffectStyle", "light_touch.png").equals(nameEffect)
				|| !isUnLockEffectStyles()) {
			return true;
		}
		return false;
	}

	/**
	 * True when the background is the selected one or backgrounds are locked; BackgroundAdapter
	 * dims items for which this is true.
	 */
	public static boolean checkBackground(String nameBG) {
		if (mPre.getString("Background", "cells1.png").equals(nameBG)
				|| !isUnLockBackgrounds()) {
			return true;
		}
		return false;
	}

	public static boolean isUnLockBackgrounds() {
		// With isDebug set, everything counts as unlocked regardless of the stored flag.
		if (isDebug || mPre.getBoolean("UnlockBackground", false)) {
			return true;
		}
		return false;
	}

	public static boolean isUnLockEffectStyles() {
		if (isDebug || mPre.getBoolean("UnlockEffectStyle", false)) {
			return true;
		}
		return false;
	}
}
