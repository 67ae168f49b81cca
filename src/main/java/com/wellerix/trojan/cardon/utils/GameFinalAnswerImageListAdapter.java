/*
 * An ArrayAdapter over FinalAnswersBean entries, where each row is an image of the answering user
 * (taken from answerFrom) with a blur layer over it. Rows are recycled through a ViewHolder. On
 * every bind, both views are sized to the full device width and height, which needs the adapter's
 * context to be an Activity.
 */
package com.wellerix.trojan.cardon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FinalAnswersBean;

import java.util.List;

public class GameFinalAnswerImageListAdapter extends ArrayAdapter<FinalAnswersBean> {
    private Context mContext;
    private List<FinalAnswersBean> mCarouselSlidesList;
    private LayoutInflater inflater;

    public GameFinalAnswerImageListAdapter(Context context, int resource, List<FinalAnswersBean> imageIdList) {
        super(context, resource, imageIdList);
        mContext = context;
        mCarouselSlidesList = imageIdList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder viewHolder;
        try {
            if (view == null) {
                // Inflating without a parent ignores the layout params of the root view. Sizes are
                // set explicitly further down.
                view = inflater.inflate(R.layout.item_game_answers_final_list_userimage, null);
                viewHolder = new ViewHolder();
                viewHolder.item_game_final_answer_imageview = (ImageView) view.findViewById(R.id.item_game_final_answer_imageview);
                viewHolder.item_game_blur_linearLayout = (LinearLayout) view.findViewById(R.id.item_game_blur_linearLayout);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String userId = mCarouselSlidesList.get(position).answerFrom;
            // The URL is only used for the debug message below. The image itself is loaded by
            // fillingGameUserImage from the user id.
            String imageUrl = CardonGameUtils.getImageUrl(mContext, userId);
            CardonDebugUtil.debugMessage("", "----QUESTION->>>>>>IMAGE URL------------->>>>>>>>>>>>>" + imageUrl);
            CardonGameUtils.fillingGameUserImage(mContext, viewHolder.item_game_final_answer_imageview, userId);
            // If the context is not an Activity, the cast throws. The catch then returns the row
            // with its image loaded but not resized.
            viewHolder.item_game_final_answer_imageview.setLayoutParams(new FrameLayout.LayoutParams(CardonGameUtils.getDeviceWidth((Activity) mContext), CardonGameUtils.getDeviceHeight((Activity) mContext)));

            // The blur layer gets the same full-screen size as the image so that it covers it
            // exactly.
            viewHolder.item_game_blur_linearLayout.setLayoutParams(new FrameLayout.LayoutParams(CardonGameUtils.getDeviceWidth((Activity) mContext), CardonGameUtils.getDeviceHeight((Activity) mContext)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        ImageView item_game_final_answer_imageview;
        LinearLayout item_game_blur_linearLayout;
    }
}
