/*
 * Supplies gallery rows, each one ImageView whose picture is found by name among the app's
 * drawable resources. The constructor keeps the caller's list by reference, getCount and getItem
 * read it directly, and getView recycles rows through a holder stored in the view's tag before it
 * resolves and sets the image.
 */
package com.wellerix.trojan.view.lubes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.dto.CategoryBean;

import java.util.ArrayList;

/**
 * This adapter class shows the image gallery.
 *
 */

public class LubesAdapter extends BaseAdapter {

	private Context mCtx;
	/**
	 * Held by reference, not copied, so changes the caller makes to the list show up in getCount
	 * and getView.
	 */
	ArrayList<CategoryBean>arrayList;
	int imageHeight;
	
	/**
	 * This constructor used to set the data.
	 *
	 * @param context Calling activity Context.
	 * @param categoryList category details array
	 */
	public LubesAdapter(Context context, ArrayList<CategoryBean>categoryList) 
	{
		mCtx = context;		
		
		arrayList = categoryList;
		
		System.out.println("-------------------LubesAdapter--->>>>>>>>>>>>>>--------&&&&&&&&&&&&&&------------------------"+arrayList.size());
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return arrayList.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// Ids are plain positions, so an id means nothing beyond its index in the list.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		try 
		{
			ViewHolder holder;

		   	if (convertView == null) 
		   	{

		      // Inflated with a null parent, so the row is not attached here; the Gallery attaches
		      // the returned view itself.
		      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lubesmygalleryrow,null);
		      holder = new ViewHolder();

		      holder.galleryImageView =(ImageView)convertView.findViewById(R.id.lubesCustomMyGalleryImageView);
			  // The holder kept in the tag lets a recycled view skip findViewById on later calls.
			  convertView.setTag(holder);
		   	} 
		   	else 
		   	{
		      holder = (ViewHolder) convertView.getTag();
		   	}
		   	String packageName = mCtx.getPackageName(); 
		   	
		   	System.out.println("----------LubesAdapter--->>>>>>>>>>>>>>-----------PACKAGE NAME------------"+packageName+"-------arrayList===="+arrayList.size()+"--------"+arrayList.get(position).getCategoryImage());
		   	
		    // getIdentifier turns the category's image name into a drawable id in this package and
		    // yields 0 when no drawable has that name.
		    int resourceID = mCtx.getResources().getIdentifier(arrayList.get(position).getCategoryImage(),"drawable", packageName);
			holder.galleryImageView.setImageResource(resourceID);
		   
		} 
		catch (Exception e)
		{
			// Any exception is printed and convertView is still returned as it stands, which may
			// be null if inflation itself failed.
			e.printStackTrace();
		}
        return convertView;
	}

	/**
	 * This class is used for holding the widgets. 
	 *
	 */
	static class ViewHolder 
	{
		ImageView galleryImageView;
	}
}
