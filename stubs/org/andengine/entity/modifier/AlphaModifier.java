// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends ValueSpanModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pValueA, float pValueB) {
		pItem.setAlpha(pValueA);
	}
}
