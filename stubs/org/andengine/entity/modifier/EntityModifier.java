// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		float secondsLeft = mDuration - mSecondsElapsed;
		float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		mSecondsElapsed = (pSecondsElapsed >= secondsLeft) ? mDuration : mSecondsElapsed + pSecondsElapsed;
		onManagedUpdate(pItem, (mSecondsElapsed >= mDuration) ? 1 : mSecondsElapsed / mDuration);
		if (mSecondsElapsed >= mDuration) {
			finish(pItem);
		}
		return secondsUsed;
	}

	protected void onManagedUpdate(IEntity pItem, float pPercentageDone) {
	}

	protected final void finish(IEntity pItem) {
		mFinished = true;
		onModifierFinished(pItem);
	}

	/**
	 * Empty in this stub, whereas AndEngine's modifiers notify their registered modifier listeners
	 * here when they finish.
	 */
	protected void onModifierFinished(IEntity pItem) {
	}
}
