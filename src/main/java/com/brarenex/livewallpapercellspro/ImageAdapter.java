/*
 * Supplies grid cells that preview each image file found under the assets folder gfx/effectstyle.
 * The constructor lists the file names once, getCount sizes the grid from that list, and getView
 * decodes the file at a position into the cell's ImageView and dims it when
 * CellsActivity.checkItems reports that name.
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

public class ImageAdapter extends BaseAdapter {
	/**
	 * Holds the asset file names; the single entry "0" stays only when listing the folder throws,
	 * so the grid then has one cell.
	 */
	String [] list = { "0" };
	private Context mContext;

    public ImageAdapter(Context c) {
          mContext = c;
          try {
                //Get files from /assets/gfx/effectstyle - make "list" - array of their names
                list = mContext.getAssets().list("gfx/effectstyle");
          } catch (IOException e) {
                e.printStackTrace();
          }
    }

    public int getCount() {
          return list.length;
    }

    public Object getItem(int position) {
          return null;
    }

    public long getItemId(int position) {
          return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
          View gridView;
          LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          // Reuses a recycled cell when the grid passes one, inflating item.xml only for new
          // cells.
          if (convertView == null) {

                // get layout from item.xml
                gridView = inflater.inflate(R.layout.item, null);
          } else {
                gridView = convertView;
          }

          // image view for the effect style preview
          ImageView imageView = (ImageView) gridView
                        .findViewById(R.id.grid_item_image);

          TextView textView = (TextView) gridView
                      .findViewById(R.id.grid_item_name);
          // The name label is hidden, so each cell shows only the picture.
          textView.setVisibility(View.GONE);

          try {
              AssetManager am = mContext.getAssets();

              InputStream istr = am.open("gfx/effectstyle/" + list[position]);

              Bitmap bitmap = BitmapFactory.decodeStream(istr);
              imageView.setImageBitmap(bitmap);
              istr.close();

              // Names for which CellsActivity.checkItems returns true are drawn at alpha 100 of
              // 255, others fully opaque; both cases tag the view with the file name.
              if (CellsActivity.checkItems(list[position]))
              {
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
