package com.wellerix.trojan.view.condoms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.dto.ProductsBean;

import java.util.ArrayList;

/**
 * Product gallery: one row per product, showing the drawable named by its product image.
 */
public class MyGalleryAdapter extends BaseAdapter {

	private Context mContext;
	private final ArrayList<ProductsBean> products;

	public MyGalleryAdapter(Context c, ArrayList<ProductsBean> arrayList) {
		mContext = c;
		products = arrayList;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.condomsmygalleryrow, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.condomsCustomMyGalleryImageView);
		int resourceID = mContext.getResources().getIdentifier(products.get(position).getProductImage(), "drawable", mContext.getPackageName());
		imageView.setImageResource(resourceID);
		return convertView;
	}
}
