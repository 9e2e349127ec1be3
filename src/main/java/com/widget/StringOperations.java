package com.widget;

/** Text helpers for names and addresses. */
public class StringOperations {

	/** Upper-cases the first letter of each word and lower-cases the rest. */
	public String titleize(String text) {
		StringBuilder out = new StringBuilder(text.length());
		boolean start = true;
		for (char c : text.toCharArray()) {
			out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
			start = Character.isWhitespace(c);
		}
		return out.toString();
	}
}
