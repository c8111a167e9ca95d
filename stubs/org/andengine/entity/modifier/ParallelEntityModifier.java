// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list finishes on its first update in this stub, whereas AndEngine's parallel
	 * modifier throws IllegalArgumentException for it.
	 */
	public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
		super(longestDuration(pEntityModifiers));
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		float secondsUsed = 0;
		boolean allFinished = true;
		for (IEntityModifier entityModifier : mEntityModifiers) {
			if (!entityModifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
				allFinished &= entityModifier.isFinished();
			}
		}
		if (allFinished) {
			finish(pItem);
		}
		return secondsUsed;
	}

	private static float longestDuration(IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (IEntityModifier entityModifier : pEntityModifiers) {
			duration = Math.max(duration, entityModifier.getDuration());
		}
		return duration;
	}
}
