package com.wellerix.trojan.view.vibes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.wellerix.trojan.common.dto.CategoryBean;

import java.util.ArrayList;

/**
 * Vibes category gallery. Each item's background is the category image, because VibesFragment
 * swaps that background to "<image>_selected" and back on selection.
 */
public class VibesGalleryAdapter extends BaseAdapter {

	private Context mContext;
	private final ArrayList<CategoryBean> categories;

	public VibesGalleryAdapter(Context c, ArrayList<CategoryBean> arrayList) {
		mContext = c;
		categories = arrayList;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
		int resourceID = mContext.getResources().getIdentifier(categories.get(position).getCategoryImage(), "drawable", mContext.getPackageName());
		imageView.setBackgroundResource(resourceID);
		return imageView;
	}
}
