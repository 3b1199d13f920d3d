/*
 * Bundles a rated party's summary (nickname, score total and order count) with a list of per-type
 * rating tallies. Both nested classes are non-static, so each is created through an enclosing
 * ScoreInfo instance.
 */
package com.belvono.common.model;

import java.util.List;

public class ScoreInfo {

	private BaseInfo baseInfo;
	/**
	 * Inside ScoreInfo, the name Score means the nested ScoreInfo.Score below, not
	 * com.belvono.common.model.Score, because the member class shadows the package class.
	 */
	private List<Score> scoreList;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

	public List<Score> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<Score> scoreList) {
		this.scoreList = scoreList;
	}

	public class BaseInfo {
		/**
		 * 昵称
		 */
		private String name;

		/**
		 * score_sum is a boxed Double, so it is null when unset, unlike the primitive int scores
		 * in the package-level Score class.
		 */
		private Double score_sum;
		private String order_qty;

		public String getOrder_qty() {
			return order_qty;
		}

		public void setOrder_qty(String order_qty) {
			this.order_qty = order_qty;
		}

		public Double getScore_sum() {
			return score_sum;
		}

		public void setScore_sum(Double score_sum) {
			this.score_sum = score_sum;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public class Score {

		/**
		 * Each entry pairs a rating type name with its count, and both are carried as text.
		 */
		private String score_qty_sum;
		private String score_type_name;

		public String getScore_qty_sum() {
			return score_qty_sum;
		}

		public void setScore_qty_sum(String score_qty_sum) {
			this.score_qty_sum = score_qty_sum;
		}

		public String getScore_type_name() {
			return score_type_name;
		}

		public void setScore_type_name(String score_type_name) {
			this.score_type_name = score_type_name;
		}

	}

}
