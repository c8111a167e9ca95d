/*
 * Fills a grid with one cell per image under the asset folder gfx/backgroundIcon. Each cell shows
 * the decoded icon and a display name chosen from a number embedded in the file name. Entries that
 * CellsActivity.checkBackground reports as selected or locked are dimmed. Each image carries its
 * asset file name as its tag, so the file a cell stands for can be read back from the view.
 */
package com.brarenex.livewallpapercellspro;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class BackgroundAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Fallback of one entry, kept when asset listing throws, so getCount then returns 1.
	 */
	String[] list = { "0" };

	public BackgroundAdapter(Context context) {
		super();
		mContext = context;
		try {
			list = mContext.getAssets().list("gfx/backgroundIcon");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			// Reuses a recycled cell when one is given; otherwise inflates a new one.
			gridView = inflater.inflate(R.layout.item, null);
		} else {
			gridView = convertView;
		}
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.grid_item_image);
		TextView imageName = (TextView) gridView
				.findViewById(R.id.grid_item_name);

		try {

			AssetManager am = mContext.getAssets();

			InputStream istr = am.open("gfx/backgroundIcon/"
					+ list[position]);
			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			imageView.setImageBitmap(bitmap);
			// Drops a four-character extension and then the first five characters. A name like
			// "icon_3.png" becomes "icon_3", then "3", giving 3; names not in that shape do not
			// parse.
			int indexBg = Integer.parseInt(list[position].substring(0,
					list[position].length() - 4).substring(5));

			switch (indexBg) {
			case 1:
				imageName.setText("Metal");
				break;
			case 2:
				imageName.setText("Camo");
				break;
			case 3:
				imageName.setText("LED");
				break;
			case 4:
				imageName.setText("Carbon");
				break;
			case 5:
				imageName.setText("Luxury");
				break;
			case 6:
				imageName.setText("Dragon Scales");
				break;
			case 7:
				imageName.setText("Titan");
				break;
			case 8:
				imageName.setText("Armor");
				break;
			case 9:
				imageName.setText("Royale");
				break;

			// Numbers outside 1–9 leave whatever text the cell already had, which can come from a
			// recycled view.
			default:
				break;
			}

			istr.close();

			// Alpha 100 of 255 dims the current or locked background; both branches tag the view
			// with the file name.
			if (CellsActivity.checkBackground(list[position])) {
				imageView.setAlpha(100);
				imageView.setTag("" + list[position]);
			} else {
				imageView.setAlpha(255);
				imageView.setTag("" + list[position]);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return gridView;
	}

}
