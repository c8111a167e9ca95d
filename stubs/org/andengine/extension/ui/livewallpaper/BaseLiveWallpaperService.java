// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.extension.ui.livewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
		GameCallbacks callbacks = new GameCallbacks();
		try {
			onCreateResources(callbacks);
		} catch (Exception e) {
			throw asRuntimeException(e);
		}
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	protected void onTap(int pX, int pY) {
	}

	protected void onResume() {
		mEngine.start();
	}

	protected void onPause() {
		mEngine.stop();
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	private static RuntimeException asRuntimeException(Exception pException) {
		return (pException instanceof RuntimeException) ? (RuntimeException) pException : new RuntimeException(pException);
	}

	private class GameCallbacks implements OnCreateResourcesCallback, OnCreateSceneCallback, OnPopulateSceneCallback {
		@Override
		public void onCreateResourcesFinished() {
			try {
				onCreateScene(this);
			} catch (Exception e) {
				throw asRuntimeException(e);
			}
		}

		@Override
		public void onCreateSceneFinished(Scene pScene) {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, this);
			} catch (Exception e) {
				throw asRuntimeException(e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
		}
	}

	private class LiveWallpaperEngine extends WallpaperService.Engine {
		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			super.onTouchEvent(pMotionEvent);
			Scene scene = mEngine.getScene();
			if (scene != null) {
				// Passes raw surface coordinates; AndEngine first converts them through the camera
				// into scene coordinates.
				scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getActionMasked()));
			}
		}

		@Override
		public Bundle onCommand(String pAction, int pX, int pY, int pZ, Bundle pExtras, boolean pResultRequested) {
			if (WallpaperManager.COMMAND_TAP.equals(pAction)) {
				onTap(pX, pY);
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
		}
	}
}
