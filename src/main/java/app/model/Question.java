/*
 * Keeps one quiz entry, read through getters apart from the public group field. It is Serializable
 * so that a whole list of entries can be put into a Bundle, which the pager fragments do when they
 * store their questions as arguments.
 */
package app.model;

import java.io.Serializable;

public class Question implements Serializable {
	private int id;
	private int subject;
	private String question;
	private String answer;
	private String output;
	private String heading;
	/**
	 * QuestionPagerAdapter copies this into the "q_bookmark" argument, but the pages read the live
	 * bookmark state from the database instead.
	 */
	private int bookmark;
	private String timestamp;
	public int group;
	
	/**
	 * Argument order differs from field order: subject comes fifth, after output.
	 */
	public Question(int id, String question, String answer, String output, int subject, int group, String heading, int bookmark, String timestamp) {
		this.id = id;
		this.subject = subject;
		this.question = question;
		this.answer = answer;
		this.output = output;
		this.group = group;
		this.heading = heading;
		this.bookmark = bookmark;
		this.timestamp = timestamp;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public int getId() {
		return id;
	}
	
	public int getSubject() {
		return subject;
	}
	
	public String getQuestion() {
		return question;
	}
	
	public String getAnswer() {
		return answer;
	}
	
	public int getGroup() {
		return group;
	}
	
	public String getOutput() {
		return output;
	}
	
	public String getHeading() {
		return heading;
	}
	
	public int getBookmark() {
		return bookmark;
	}

}
