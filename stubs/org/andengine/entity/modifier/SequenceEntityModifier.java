// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list finishes on its first update in this stub, whereas AndEngine's sequence
	 * modifier throws IllegalArgumentException for it.
	 */
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		super(totalDuration(pEntityModifiers));
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		float secondsLeft = pSecondsElapsed;
		while (mCurrentIndex < mEntityModifiers.length) {
			IEntityModifier current = mEntityModifiers[mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		if (mCurrentIndex >= mEntityModifiers.length) {
			finish(pItem);
		}
		return pSecondsElapsed - secondsLeft;
	}

	private static float totalDuration(IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (IEntityModifier entityModifier : pEntityModifiers) {
			duration += entityModifier.getDuration();
		}
		return duration;
	}
}
