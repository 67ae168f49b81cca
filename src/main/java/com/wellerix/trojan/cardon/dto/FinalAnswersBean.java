/*
 * Plain public-field holder for a question, its answer, an answer source and an image.
 */
package com.wellerix.trojan.cardon.dto;

public class FinalAnswersBean {

	public String question;
	public String answerFrom;
	public String image;
	public String answer;

}
