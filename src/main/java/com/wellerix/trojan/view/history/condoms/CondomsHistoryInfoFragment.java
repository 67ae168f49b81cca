/*
 * Plays six bundled raw video clips inside a Gallery, one page per clip, with a row of page
 * indicators below. Selecting a page does four things: it stops the previous clip, restores the
 * cover image of the page being left, builds a new VideoView in the selected page's container, and
 * loads that clip. When a clip finishes the gallery moves to the next page, and after the last
 * clip it returns to the first. The single current VideoView is shared by the callbacks and by
 * onResume and onPause. Pages are found by tag: the container by the integer position, and the
 * cover by the string "0" followed by the position.
 */
package com.wellerix.trojan.view.history.condoms;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.history.condoms.adapter.CondomsInfoGalleryAdapter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class CondomsHistoryInfoFragment extends Fragment {

	private View view;
	private Gallery condoms_history_info_gallery;
	private Tracker tracker;
	

	/**
	 * -1 means no page has been selected yet, so the first selection has nothing to stop or
	 * restore.
	 */
	int prevPosition = -1;

	private ImageView[] indicatorImageView;
	private LinearLayout condomsHistoryInfoIndicatorLinearLayout;
	VideoView videoview;
	/**
	 * Set when the last clip in the list completes. While set, a newly selected clip keeps its
	 * cover shown and does not start until touched.
	 */
	private boolean isSevenVideosCompleted = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.condoms_history_info_view, container,
				false);
		 // Get an Analytics tracker.
	     EasyTracker.getInstance().setContext(getActivity());   
	     tracker = EasyTracker.getTracker();	     
	     
		init();
		return view;
	}

	@Override
	public void onResume() {
		tracker.sendView("Condoms Library");		
		super.onResume();
		// videoview stays null until the first page has been selected.
		if (videoview != null) {
			videoview.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (videoview != null) {
			videoview.pause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			Utils.unbindDrawables(view.findViewById(R.id.condomsHistoryInfoRootLinearLayout));
			System.gc();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private void init() {

		// The list order is the playback order. Each name must match a raw resource, because it is
		// built into the video URI below.
		final ArrayList<String> videosList = new ArrayList<String>();
		videosList.add("infocondoms_card_one");
		videosList.add("infocondoms_card_two");
		videosList.add("infocondoms_card_three");
		videosList.add("infocondoms_card_four");
		videosList.add("infocondoms_card_five");
		videosList.add("infocondoms_card_six");
		condoms_history_info_gallery = (Gallery) view
				.findViewById(R.id.condoms_history_info_gallery);
		condomsHistoryInfoIndicatorLinearLayout = (LinearLayout) view
				.findViewById(R.id.condomsHistoryInfoIndicatorLinearLayout);

		condoms_history_info_gallery.setAdapter(new CondomsInfoGalleryAdapter(
				getActivity(), videosList));
		condoms_history_info_gallery.setSpacing(10);
		// With callbacks off during a fling, a VideoView is built only for the page the fling
		// settles on, not for each page it passes.
		condoms_history_info_gallery.setCallbackDuringFling(false);

		condoms_history_info_gallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						final int itemPosition = position;
						// Moving to a new item stops the old video and resets the cover of the item
						// being left, found by the tag "0" + position.
						if (prevPosition != itemPosition) {
							if (prevPosition != -1) {
								if (videoview != null) {
									videoview.stopPlayback();
								}
								ImageView im = (ImageView) view
										.findViewWithTag("0" + prevPosition);
								if (im != null) {
									im.setBackgroundResource(R.drawable.info_trojan_video_display_img);
									im.setVisibility(View.VISIBLE);
								}
							}
							prevPosition = itemPosition;
						}
						// Holds on every call, because the block above has just set prevPosition
						// to itemPosition. So each selection rebuilds the page's video.
						if (prevPosition == itemPosition) {
							final LinearLayout lLayout = (LinearLayout) view
									.findViewWithTag(itemPosition);
							// Clearing the container drops any VideoView from an earlier visit, so
							// a page holds at most one.
							lLayout.removeAllViews();
							lLayout.setLayoutParams(new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
							lLayout.setGravity(Gravity.CENTER);
							// 10 dp of padding, for example 15 px at 240 dpi.
							lLayout.setPadding(
									(int) convertDpToPixel(10,
											getActivity()),
									(int) convertDpToPixel(10,
											getActivity()),
									(int) convertDpToPixel(10,
											getActivity()),
									(int) convertDpToPixel(10,
											getActivity()));

							final ImageView im = (ImageView) view
									.findViewWithTag("0" + itemPosition);
							im.setVisibility(View.VISIBLE);
							// Replaces the shared field. The earlier VideoView was stopped above
							// only when the position changed.
							videoview = new VideoView(getActivity());
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT);
							videoview.setLayoutParams(layoutParams);
							videoview
									.setPadding(
											(int) convertDpToPixel(10,
													getActivity()),
											(int) convertDpToPixel(10,
													getActivity()),
											(int) convertDpToPixel(10,
													getActivity()),
											(int) convertDpToPixel(10,
													getActivity()));

							lLayout.addView(videoview);

							// Unless the full run has finished, the cover fades out over 1 s after
							// a 2 s delay.
							if (!isSevenVideosCompleted) {
								fadeOut(im);

							}

							Uri video = Uri.parse("android.resource://"
									+ getActivity().getPackageName() + "/raw/"
									+ videosList.get(itemPosition));
							videoview.setVideoURI(video);
							videoview
									.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

										@Override
										public void onPrepared(MediaPlayer mp) {

											// Once prepared, the clip hides its cover and starts.
											// If the full run has finished, it keeps the cover
											// shown and waits for a touch instead.
											if (!isSevenVideosCompleted) {
												im.setVisibility(View.GONE);
												try {
													videoview.requestFocus();
													videoview.start();
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else {
												im.setVisibility(View.VISIBLE);
											}

										}
									});
							videoview
									.setOnTouchListener(new View.OnTouchListener() {

										@Override
										public boolean onTouch(View v,
												MotionEvent event) {
											// A touch starts playback whatever the flag says.
											// Returning false lets the VideoView handle the event
											// as well.
											fadeOut(im);
											im.setVisibility(View.GONE);
											videoview.start();
											return false;
										}
									});
							videoview
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

										@Override
										public void onCompletion(
												MediaPlayer mp) {
											im.setVisibility(View.VISIBLE);
											// After the last video, go back to the first one.
											if (itemPosition == videosList
													.size() - 1) {
												// Jumps to page 0 without animation. That page will
												// then keep its cover and wait for a touch.
												isSevenVideosCompleted = true;
												condoms_history_info_gallery
														.setSelection(0);
											} else {
												// Clears the flag and animates to the next page, for
												// example from index 2 to 3.
												isSevenVideosCompleted = false;
												condoms_history_info_gallery
														.setSelection(
																itemPosition + 1,
																true);
											}
										}
									});
							// The indicator row is rebuilt on each selection with one image per
							// clip, the "on" image at the selected index. Example: index 2 of 6
							// lights the third image. The 5 px left padding is in raw pixels.
							condomsHistoryInfoIndicatorLinearLayout
									.removeAllViews();
							indicatorImageView = new ImageView[videosList
									.size()];
							for (int i = 0; i < videosList.size(); i++) {
								indicatorImageView[i] = new ImageView(
										getActivity());
								indicatorImageView[i].setPadding(5, 0, 0, 0);
								if (i == itemPosition) {
									indicatorImageView[i]
											.setImageResource(R.drawable.condom_video_indicator_redo_btn_on);
								} else {
									indicatorImageView[i]
											.setImageResource(R.drawable.condom_video_indicator_redo_btn_off);
								}
								condomsHistoryInfoIndicatorLinearLayout
										.addView(indicatorImageView[i]);
							}

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

	}

	private void fadeOut(final ImageView im) {
		Animation fadeOut = new AlphaAnimation(1, 0); // 1
														// represents
														// opaque, 0
														// represents
														// transparent.
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(2000);
		fadeOut.setDuration(1000);
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeOut);
		// setAnimation attaches the set so it runs from the view's next drawn frame. Without
		// fill-after the view returns to full opacity afterwards, so visibility is changed
		// separately by the callers.
		im.setAnimation(animation);
	}

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by density relative to 160 dpi, for example 10 dp × (320 / 160) = 20 px.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

}
