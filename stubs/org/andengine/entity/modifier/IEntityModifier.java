// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	float getDuration();
}
