/*
 * Supplies gallery cells that each show a drawable looked up by name at run time. getView reuses a
 * recycled row through a ViewHolder kept in the row's tag. It wraps the position onto the list
 * with a modulo, then turns the item's image name into a drawable id from the app's own package.
 */
package com.wellerix.trojan.view.condoms.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.dto.CategoryBean;

import java.util.ArrayList;

public class CondomsGalleryAdapter extends BaseAdapter {

	private Context mContext;
	private final ArrayList<CategoryBean> imageIds;	
	
	
	public CondomsGalleryAdapter(Context c, ArrayList<CategoryBean> arrayList) {
		mContext = c;
		imageIds = arrayList;
	}

	static class ViewHolder {
		ImageView galleryImageView;
	}

	@Override
	public int getCount() {
		return imageIds.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the CategoryBean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.condomsmygalleryrow, null);
				holder = new ViewHolder();
				holder.galleryImageView = (ImageView) convertView.findViewById(R.id.condomsCustomMyGalleryImageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Positions past the end wrap around: with 4 items, position 9 maps to item 9 % 4 = 1.
			int itemPos = position % imageIds.size();
			String pname = mContext.getPackageName();
			// getIdentifier returns 0 when no drawable has that name.
			int resourceID = mContext.getResources().getIdentifier(imageIds.get(itemPos).getCategoryImage(), "drawable", pname);
			holder.galleryImageView.setImageResource(resourceID);
			// The null check covers rows where no drawable was set.
			if (((BitmapDrawable) holder.galleryImageView.getDrawable()) != null) {
				((BitmapDrawable) holder.galleryImageView.getDrawable()).setAntiAlias(true);
			}
		} catch (OutOfMemoryError e) {			
			// On OutOfMemoryError the row is still returned, without the new image applied.
			Log.e("CondomsGalleryAdapter", "Out of memory creating imageview. Using empty view.", e);
		}

		return convertView;
	}
}
