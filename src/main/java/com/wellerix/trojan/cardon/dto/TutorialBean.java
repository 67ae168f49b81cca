/*
 * Plain holder for a tutorial step: question text, answer text and a Drawable image.
 */
package com.wellerix.trojan.cardon.dto;

import android.graphics.drawable.Drawable;

public class TutorialBean {

	public String question;
	public String answer;
	public Drawable imageId;

}
