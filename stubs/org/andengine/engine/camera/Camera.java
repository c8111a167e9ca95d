// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.engine.camera;

public class Camera {
	private float mWidth;
	private float mHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		set(pX, pY, pWidth, pHeight);
	}

	/**
	 * Ignores pX and pY, so only the size is kept; AndEngine's camera also keeps its position.
	 */
	public void set(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}
}
