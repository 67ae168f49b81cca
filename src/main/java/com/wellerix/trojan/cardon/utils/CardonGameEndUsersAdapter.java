/*
 * Backs a list of end-of-game player rows, where each list entry is one player stored as a JSON
 * string. getView parses that string on every bind and fills the name, hands won, points and
 * avatar into a recycled row through the ViewHolder kept in the view's tag. Because rows are
 * reused, each branch has to reset whatever the other branch sets.
 */
package com.wellerix.trojan.cardon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.httpconnect.utils.Constants;

import java.util.List;

import org.json.JSONObject;

public class CardonGameEndUsersAdapter extends BaseAdapter {

    private List<String> mGameEndUserList;
    private LayoutInflater inflater;
    private Context mContext;

    public CardonGameEndUsersAdapter(Context context,
                                     List<String> gameEndUsers) {

        // The list is stored by reference, so later edits the caller makes to it change what
        // getCount and getView see.
        this.mGameEndUserList = gameEndUsers;
        this.mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mGameEndUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGameEndUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        try {

            ViewHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_game_end_users, null);
                viewHolder = new ViewHolder();
                viewHolder.onlineUsersName = (TextView) view.findViewById(R.id.onlineUsersName);
                viewHolder.onlineUsersHandsWon = (TextView) view.findViewById(R.id.onlineUsersHandsWon);
                viewHolder.onlineUsersPointsWon = (TextView) view.findViewById(R.id.onlineUsersPointsWon);
                viewHolder.itemOnlineUsersImage = (ImageView) view.findViewById(R.id.itemOnlineUsersImage);
                // Padding is read once, when the row is inflated, so a row reused after showing a
                // winner can get its original padding back.
                viewHolder.namePaddingLeft = viewHolder.onlineUsersName.getPaddingLeft();
                viewHolder.namePaddingTop = viewHolder.onlineUsersName.getPaddingTop();
                viewHolder.namePaddingRight = viewHolder.onlineUsersName.getPaddingRight();
                viewHolder.namePaddingBottom = viewHolder.onlineUsersName.getPaddingBottom();
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The keys read below are winner_status, nickname, user_id, rounds and points. A
            // missing key or bad JSON throws, and the catch returns the row as far as it got,
            // which may still show a recycled row's old values.
            JSONObject gameEndUserJsonObject = new JSONObject(mGameEndUserList.get(position));

            if (gameEndUserJsonObject.getBoolean("winner_status")) {

                viewHolder.onlineUsersName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.trophy_white_icon), null, null, null);
                viewHolder.onlineUsersName.setText(mContext.getResources().getString(R.string.winner) + gameEndUserJsonObject.getString("nickname"));
                viewHolder.onlineUsersName.setPadding(-2, 0, 0, 0);

            } else {
                // Clearing the drawable removes a trophy left over from a recycled winner row.
                viewHolder.onlineUsersName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewHolder.onlineUsersName.setPadding(viewHolder.namePaddingLeft, viewHolder.namePaddingTop, viewHolder.namePaddingRight, viewHolder.namePaddingBottom);
                viewHolder.onlineUsersName.setText(Constants.SPACE + gameEndUserJsonObject.getString("nickname"));
            }

            // setting the image of the user
            CardonGameUtils.fillingGameUserImage(mContext, viewHolder.itemOnlineUsersImage, gameEndUserJsonObject.getString("user_id"));

            // Only a value that trims to 1 takes the singular label, while 0 or 2 take the plural;
            // the text shown keeps the untrimmed value.
            if (gameEndUserJsonObject.getString("rounds").trim().equals("1")) {
                viewHolder.onlineUsersHandsWon.setText(gameEndUserJsonObject.getString("rounds") + Constants.SPACE + mContext.getResources().getString(R.string.hand_won));
            } else {
                viewHolder.onlineUsersHandsWon.setText(gameEndUserJsonObject.getString("rounds") + Constants.SPACE + mContext.getResources().getString(R.string.hands_won));

            }

            // Setting this visible on every bind means a recycled view is shown whatever state it
            // held before.
            viewHolder.onlineUsersPointsWon.setVisibility(View.VISIBLE);

            // Upper-casing makes the check case-insensitive, so a nickname such as guest_7 shows
            // +0 instead of its points.
            if (!gameEndUserJsonObject.getString("nickname").toUpperCase().contains("GUEST")) {
                viewHolder.onlineUsersPointsWon.setText(Constants.PLUS + gameEndUserJsonObject.getString("points"));
            } else {
                viewHolder.onlineUsersPointsWon.setText(Constants.PLUS + "0");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {
        TextView onlineUsersName;
        TextView onlineUsersHandsWon;
        TextView onlineUsersPointsWon;
        ImageView itemOnlineUsersImage;
        int namePaddingLeft;
        int namePaddingTop;
        int namePaddingRight;
        int namePaddingBottom;
    }
}
