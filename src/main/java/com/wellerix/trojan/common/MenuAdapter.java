/*
 * Feeds the drawer menu list from the first MenuMasterBean only. Row 0 shows that bean's title as
 * HTML with no image or description. Each later row shows one entry from the bean's menu list: its
 * HTML title, a drawable looked up by name, and a description. MenuListener is the hook that
 * BaseMenuDrawerFragmentActivity implements to tell the drawer which view is active.
 */
package com.wellerix.trojan.common;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.dto.MenuItemsBean;
import com.wellerix.trojan.common.dto.MenuMasterBean;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter
{

	private ArrayList<MenuMasterBean> mItems;
	private Context mContext;
	private MenuListener mListener;

	public MenuAdapter(Context context, ArrayList<MenuMasterBean> items)
	{
		mContext = context;
		mItems = items;
	}

	public void setListener(MenuListener listener)
	{
		mListener = listener;
	}

	@Override
	public int getCount()
	{
		// One header row plus one row per menu entry; for example, four entries give five rows,
		// and an empty mItems makes get(0) throw IndexOutOfBoundsException.
		return mItems.get(0).getMenuList().size() + 1;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns no item, so callers must work from the position or from getItemId, which equals
		// the position.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	static class ViewHolder
	{
		TextView titleTextView;
		ImageView productImage;
		TextView descTextView;
		ImageView arrowImage;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is ignored, so no state carries over
		// between rows.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_view, null);
		ViewHolder holder = new ViewHolder();
		if (position == 0)
		{
			holder.titleTextView = (TextView) v.findViewById(R.id.titleTextView);
			holder.titleTextView.setText(Html.fromHtml(mItems.get(position).getTitle()));

			holder.productImage = (ImageView) v.findViewById(R.id.productImage);
			holder.productImage.setVisibility(View.GONE);

			holder.descTextView = (TextView) v.findViewById(R.id.descTextView);
			holder.descTextView.setVisibility(View.GONE);
		}
		else
		{
			holder.titleTextView = (TextView) v.findViewById(R.id.titleTextView);
			// position - 1 maps list rows to menu entries; for example, row 1 shows entry 0.
			holder.titleTextView.setText(Html.fromHtml(((MenuItemsBean) mItems.get(0).getMenuList().get(position - 1)).getTitle()));

			holder.productImage = (ImageView) v.findViewById(R.id.productImage);
			String packageName = mContext.getPackageName();
			// The bean's image string is resolved as a drawable name in this app's package;
			// getIdentifier returns 0 when no drawable has that name, which leaves the image
			// empty.
			int resourceID = mContext.getResources().getIdentifier(((MenuItemsBean) mItems.get(0).getMenuList().get(position - 1)).getImage(), "drawable",
					packageName);
			holder.productImage.setImageResource(resourceID);
			holder.productImage.setVisibility(View.VISIBLE);

			holder.descTextView = (TextView) v.findViewById(R.id.descTextView);
			holder.descTextView.setVisibility(View.VISIBLE);
			holder.descTextView.setText(((MenuItemsBean) mItems.get(0).getMenuList().get(position - 1)).getDescription());
		}

		return v;
	}

	public interface MenuListener
	{
		public void onActiveViewChanged(View v);
	}

}
