// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {
	private static final Random RANDOM = new Random();

	public static float random(float pMin, float pMax) {
		float value = pMin + RANDOM.nextFloat() * (pMax - pMin);
		return (value < pMax) ? value : pMin;
	}

	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}
