// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
