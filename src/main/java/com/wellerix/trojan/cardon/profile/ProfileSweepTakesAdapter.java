/*
 * Shows sweepstakes rows with a title, a description and a button, and sends each bound item
 * through callbacks based on two JSON strings kept in PreferencesManager. On every bind, a match
 * with any entry of the saved sweepstakes object calls enableSweepTakes, and after that a match in
 * the login profile's data.sweepstakes array calls disableSweepTakes. An id found in both places
 * therefore gets both calls, with disable last. A button click calls enterIntoSweepStakes with the
 * item's id and position. A map from sweepstakesId to the button currently showing that item lets
 * getTextView reach a row's button later.
 */
package com.wellerix.trojan.cardon.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.SweepTakesBean;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileSweepTakesAdapter extends ArrayAdapter<SweepTakesBean> {

	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<SweepTakesBean> mObjects;
	PreferencesManager mPreferencesManager;
	CallbackUtils.SweepTakesCallBack mSweepTakesCallBack;
	/**
	 * Keyed by sweepstakesId; each button appears under at most one key, because it is removed
	 * from the map before being put in again.
	 */
	HashMap<Integer, TextView> hashMap;

	public ProfileSweepTakesAdapter(Context context, int textViewResourceId, final List<SweepTakesBean> objects, CallbackUtils.SweepTakesCallBack sweepTakesCallBack) {
		super(context, textViewResourceId, objects);
		mContext = context;
		mObjects = objects;
		layoutInflater = LayoutInflater.from(mContext);
		mSweepTakesCallBack = sweepTakesCallBack;
		mPreferencesManager = new PreferencesManager(mContext);
		hashMap = new HashMap<Integer, TextView>();
	}

	public List<SweepTakesBean> returnSweepTakesList() {
		return mObjects;
	}

	@Override
	public View getView(final int position, View currentrow, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (currentrow == null) {
				currentrow = layoutInflater.inflate(R.layout.sweeptakes_row, null);
				holder = new ViewHolder();
				holder.profile_sweeptakes_title = (TextView) currentrow.findViewById(R.id.profile_sweeptakes_title);
				holder.profile_sweeptakes_desc = (TextView) currentrow.findViewById(R.id.profile_sweeptakes_desc);
				holder.profile_sweeptakes_button = (TextView) currentrow.findViewById(R.id.profile_sweeptakes_button);
				currentrow.setTag(holder);
			} else {
				holder = (ViewHolder) currentrow.getTag();
			}
			// The map is keyed by sweepstakesId and holds the button of whichever row last showed
			// that item; a recycled button is dropped from its previous id before being mapped again.
			hashMap.values().remove(holder.profile_sweeptakes_button);
			// If two items share a sweepstakesId, the button of the row bound last replaces the
			// earlier one under that key.
			hashMap.put(mObjects.get(position).sweepstakesId, holder.profile_sweeptakes_button);
			holder.profile_sweeptakes_title.setText(mObjects.get(position).title);
			holder.profile_sweeptakes_desc.setText(mObjects.get(position).description);

			CardonDebugUtil.debugMessage("", mObjects.get(position).sweepstakesId + "sweepstakesIdsweepstakesIdsweepstakesId");
			// The stored string must parse as a JSON object whose every value is an object with an
			// int "sweepstakesId". For example, {"a":{"sweepstakesId":7}} with an item id of 7
			// calls enableSweepTakes(7). A parse error jumps to the outer catch, so the remaining
			// steps, including setting the click listener, are skipped for this bind.
			JSONObject sweepStakesJsonObject = new JSONObject(mPreferencesManager.getSweepStakes());
			Iterator<String> sweepStakesIterator = sweepStakesJsonObject.keys();
			while (sweepStakesIterator.hasNext()) {
				String key = (String) sweepStakesIterator.next();
				int sweepTakesId = sweepStakesJsonObject.getJSONObject(key).getInt("sweepstakesId");
				if (sweepTakesId == mObjects.get(position).sweepstakesId) {
					CardonDebugUtil.debugMessage("", mObjects.get(position).sweepstakesId + "sweepstakesIdsweepstakesIdsweepstakesId" + sweepTakesId);
					mSweepTakesCallBack.enableSweepTakes(sweepTakesId);
				}
			}

			// Expects data.sweepstakes to be an array of ints. For example, [3,7] with an item id
			// of 7 calls disableSweepTakes(7). Both checks run on every getView, so the callbacks
			// fire again whenever the row is redrawn.
			JSONObject loginProfileObject = new JSONObject(mPreferencesManager.getLoginProfileString());
			JSONObject dataObject = loginProfileObject.getJSONObject("data");
			JSONArray sweepStakesArray = dataObject.getJSONArray("sweepstakes");

			for (int i = 0; i < sweepStakesArray.length(); i++) {
				if (sweepStakesArray.getInt(i) == mObjects.get(position).sweepstakesId) {
					CardonDebugUtil.debugMessage("", mObjects.get(position).sweepstakesId + "-----disableSweepTakes----mObjects.get(position).sweepstakesId>>>>>>>>>>>>>>>>" + sweepStakesArray.toString());
					CardonDebugUtil.debugMessage("", mObjects.get(position).sweepstakesId + "sweepstakesIdsweepstakesIdsweepstakesId disableSweepTakes");
					mSweepTakesCallBack.disableSweepTakes(sweepStakesArray.getInt(i));
				}
			}

			// The listener is replaced on each bind, so a recycled button acts for the position it
			// was last bound to.
			holder.profile_sweeptakes_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// mObjects is read when the click happens, so the id sent is that of
						// whatever item is at this position then.
						mSweepTakesCallBack.enterIntoSweepStakes(mObjects.get(position).sweepstakesId, position);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentrow;
	}

	/**
	 * Returns null for an id that no bound row currently shows.
	 */
	public TextView getTextView(int id) {
		return hashMap.get(id);
	}

	class ViewHolder {
		TextView profile_sweeptakes_title;
		TextView profile_sweeptakes_desc;
		TextView profile_sweeptakes_button;
	}
}
