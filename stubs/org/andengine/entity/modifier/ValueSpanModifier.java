// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class ValueSpanModifier extends EntityModifier {
	private final float mFromValueA;
	private final float mToValueA;
	private final float mFromValueB;
	private final float mToValueB;

	protected ValueSpanModifier(float pDuration, float pFromValue, float pToValue) {
		this(pDuration, pFromValue, pToValue, pFromValue, pToValue);
	}

	protected ValueSpanModifier(float pDuration, float pFromValueA, float pToValueA, float pFromValueB, float pToValueB) {
		super(pDuration);
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
	}

	/**
	 * Always linear in this stub, whereas AndEngine's value-span modifiers pass progress through
	 * an ease function that is linear unless another is given.
	 */
	@Override
	protected void onManagedUpdate(IEntity pItem, float pPercentageDone) {
		onSetValues(pItem, interpolate(mFromValueA, mToValueA, pPercentageDone), interpolate(mFromValueB, mToValueB, pPercentageDone));
	}

	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);

	private static float interpolate(float pFrom, float pTo, float pPercentageDone) {
		return (pPercentageDone >= 1) ? pTo : pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
