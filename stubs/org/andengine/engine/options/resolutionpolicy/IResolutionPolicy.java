// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
