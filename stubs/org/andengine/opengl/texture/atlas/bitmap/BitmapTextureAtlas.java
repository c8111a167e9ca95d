// Stand-in for AndEngine (not served by any registry): only what CellsActivity calls; draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final List<String> mTextureAtlasSources = new ArrayList<>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	public List<String> getTextureAtlasSources() {
		return mTextureAtlasSources;
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}

	// Nothing to upload: this stand-in draws nothing
	public void load() {
	}
}
