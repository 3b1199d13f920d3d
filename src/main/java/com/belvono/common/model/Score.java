/*
 * Groups two ratings, one for a client and one for a driver. Each is a non-static inner class with
 * the same six fields: a name, an int score, free-text content, a list of rating type names, a
 * second score value kept as text, and a head image reference. Because the inner classes are not
 * static, creating one with new needs an enclosing Score instance, as in score.new ClientScore().
 */
package com.belvono.common.model;

import java.util.List;

public class Score {
	private ClientScore clientScore;
	private DriverScore driverScore;
	public ClientScore getClientScore() {
		return clientScore;
	}
	public void setClientScore(ClientScore clientScore) {
		this.clientScore = clientScore;
	}
	public DriverScore getDriverScore() {
		return driverScore;
	}
	public void setDriverScore(DriverScore driverScore) {
		this.driverScore = driverScore;
	}
	/**
	 * Field names start with capitals (Score, Content, HeadImg) while the accessors use bean-style
	 * names, so tools that map by field name and tools that map by getter see different property
	 * names.
	 */
	public class ClientScore {
		private String name;
		/**
		 * A primitive int defaults to 0 when unset, so an absent rating cannot be told apart from
		 * a zero rating.
		 */
		private int Score;
		private String Content;
		private List<String> Score_type_names;
		private String Score_n;
		private String HeadImg;
		public int getScore() {
			return Score;
		}
		public void setScore(int score) {
			Score = score;
		}
		public List<String> getScore_type_names() {
			return Score_type_names;
		}
		public void setScore_type_names(List<String> score_type_names) {
			Score_type_names = score_type_names;
		}
		public String getScore_n() {
			return Score_n;
		}
		public void setScore_n(String score_n) {
			Score_n = score_n;
		}
		public String getContent() {
			return Content;
		}
		public void setContent(String content) {
			Content = content;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getHeadImg() {
			return HeadImg;
		}
		public void setHeadImg(String headImg) {
			HeadImg = headImg;
		}
	}
	/**
	 * Mirrors ClientScore field for field but shares no supertype with it, so the two shapes are
	 * kept in step only by hand.
	 */
	public class DriverScore{
		private String name;
		private int Score;
		private String Content;
		private List<String> Score_type_names;
		private String Score_n;
		private String HeadImg;
		public String getScore_n() {
			return Score_n;
		}
		public void setScore_n(String score_n) {
			Score_n = score_n;
		}
		public String getContent() {
			return Content;
		}
		public void setContent(String content) {
			Content = content;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getHeadImg() {
			return HeadImg;
		}
		public void setHeadImg(String headImg) {
			HeadImg = headImg;
		}
		public int getScore() {
			return Score;
		}
		public void setScore(int score) {
			Score = score;
		}
		public List<String> getScore_type_names() {
			return Score_type_names;
		}
		public void setScore_type_names(List<String> score_type_names) {
			Score_type_names = score_type_names;
		}
	}
	
}
