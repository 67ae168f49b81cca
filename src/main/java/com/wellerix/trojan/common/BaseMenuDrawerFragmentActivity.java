/*
 * Base for activities with a slide-out menu drawer. It attaches a MenuDrawer behind the content,
 * on the side the subclass returns from getDrawerPosition. It keeps the active menu position
 * across recreation through the saved instance state and passes it to the drawer when the active
 * view changes. Subclasses also supply the drag mode and the handling for menu item clicks.
 */
package com.wellerix.trojan.common;

import android.os.Bundle;
import android.view.View;

import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.menudrawer.MenuDrawer;
import com.wellerix.trojan.menudrawer.Position;

public abstract class BaseMenuDrawerFragmentActivity extends BaseActivity implements MenuAdapter.MenuListener
{

	MyLogger logger = new MyLogger(BaseMenuDrawerFragmentActivity.class.getSimpleName());
	protected MenuDrawer mMenuDrawer;
	protected MenuAdapter mAdapter;

	/**
	 * Starts at 0 on a fresh launch and is restored from the saved Bundle when the activity is
	 * recreated.
	 */
	private int mActivePosition = 0;
	private static final String STATE_ACTIVE_POSITION = "com.wellerix.trojan.menuDrawer.activePosition";

	@Override
	protected void onCreate(Bundle inState)
	{
		super.onCreate(inState);

		// The position is restored before the drawer is attached, so later setActiveView calls use
		// the saved value.
		if (inState != null)
		{
			mActivePosition = inState.getInt(STATE_ACTIVE_POSITION);
		}

		// Drawer.
		mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, getDrawerPosition());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_ACTIVE_POSITION, mActivePosition);
	}

	@Override
	public void onActiveViewChanged(View v)
	{
		// Needs onCreate to have run first, because mMenuDrawer is only set there.
		mMenuDrawer.setActiveView(v, mActivePosition);
	}

	protected abstract Position getDrawerPosition();

	protected abstract int getDragMode();

	protected abstract void onMenuItemClicked();
}
