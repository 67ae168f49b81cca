package com.wellerix.trojan.common.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row of facts_trivia. Type "f" is a fact, anything else a trivia question.
 */
public class FactsAndTriviaBean {

	/** Separator of the answer choices in the options column. */
	public static final String OPTIONS_DELIMITER = "|";

	int sno;
	String type;
	String questions;
	List<String> options = new ArrayList<String>();
	String answer;
	String question_no;

	public int getSno() {
		return sno;
	}

	public void setSno(int sno) {
		this.sno = sno;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQuestions() {
		return questions;
	}

	public void setQuestions(String questions) {
		this.questions = questions;
	}

	public List<String> getOptions() {
		return options;
	}

	/** Splits the options column ("a|b|c") into the choices; null or "" gives no choices. */
	public void setOptions(String options) {
		this.options = new ArrayList<String>();
		if (options != null && options.length() > 0) {
			this.options.addAll(Arrays.asList(options.split(java.util.regex.Pattern.quote(OPTIONS_DELIMITER))));
		}
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQuestion_no() {
		return question_no;
	}

	public void setQuestion_no(String question_no) {
		this.question_no = question_no;
	}
}
