/*
 * Full-screen waiting dialog that shows the number of joined players, their names, and a progress
 * image picked by that number. The start-game section starts hidden and is shown or hidden by
 * setJoinRandomGameStatus. refreshListUsers rebuilds the count, list and image from a new user
 * list.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellerix.trojan.R;

import java.util.ArrayList;

public class GameWaitingOnlineUsersDialog {
    private Dialog dialog;
    ListView onlineGameUsersList;
    Context mCtx;

    public GameWaitingOnlineUsersDialog(Context context, ArrayList<String> userList, boolean joinRndomGameState) {
        dialog = new Dialog(context, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_game_waitingusers);
        mCtx = context;
        View startGameLay = dialog.findViewById(R.id.startGameLayout);

        onlineGameUsersList = (ListView) dialog.findViewById(R.id.WaitingOnlineGameUsersList);
        TextView playerCount = (TextView) dialog.findViewById(R.id.waitingCurrentPlayers);
        // The count is the list size followed by the localized "current player" label, e.g. "3 "
        // plus that label.
        playerCount.setText(userList.size() + " " + mCtx.getResources().getString(R.string.host_currentplayer));

        onlineGameUsersList.setAdapter(new CardonGameWaitingOnlineUsersAdapter(context, R.layout.item_waititngonlineusers, userList));
        // The image is found by name, so 3 players looks up a drawable named selected_3;
        // getIdentifier returns 0 when no such drawable exists.
        int drawableId = context.getResources().getIdentifier("selected_" + userList.size(), "drawable", context.getPackageName());
        ImageView dotImage = (ImageView) dialog.findViewById(R.id.gameWaitingProgressImageView);
        dotImage.setImageResource(drawableId);

        // The start-game layout is hidden whatever the flag, until setJoinRandomGameStatus(true)
        // is called.
        startGameLay.setVisibility(View.GONE);
    }

    public void showOnlineusersDialog() {
        // The animation is set before show so it applies to this showing.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    public void setJoinRandomGameStatus(boolean joinRndomGameState) {
        if (joinRndomGameState)
            dialog.findViewById(R.id.startGameLayout).setVisibility(View.VISIBLE);
        else dialog.findViewById(R.id.startGameLayout).setVisibility(View.GONE);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void refreshListUsers(ArrayList<String> userList) {
        // A null or empty list is ignored, so the previous count, rows and image stay on screen.
        if (userList != null && userList.size() > 0) {
            TextView playerCount = (TextView) dialog.findViewById(R.id.waitingCurrentPlayers);
            playerCount.setText(userList.size() + " " + mCtx.getResources().getString(R.string.host_currentplayer));

            // A new adapter is set on each refresh instead of updating the old one.
            onlineGameUsersList.setAdapter(new CardonGameWaitingOnlineUsersAdapter(mCtx, R.layout.item_waititngonlineusers, userList));
            int drawableId = mCtx.getResources().getIdentifier("selected_" + userList.size(), "drawable", mCtx.getPackageName());
            ImageView dotImage = (ImageView) dialog.findViewById(R.id.gameWaitingProgressImageView);
            dotImage.setImageResource(drawableId);
        }

    }
}
