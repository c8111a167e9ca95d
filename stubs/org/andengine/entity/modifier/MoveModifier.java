// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends ValueSpanModifier {
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pX, float pY) {
		pItem.setPosition(pX, pY);
	}
}
