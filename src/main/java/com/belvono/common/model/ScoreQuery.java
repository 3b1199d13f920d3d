/*
 * Carries one rating record along with the named party's avatar, order count, creation time and
 * remark, through plain getters and setters.
 */
package com.belvono.common.model;

public class ScoreQuery {

	/**
	 * 评分
	 */
	private int score;
	/**
	 * 评分Id
	 */
	private String rowId;
	/**
	 * 创建时间
	 */
	private String create_time;
	/**
	 * 货单数量
	 */
	private String order_qty;
	/**
	 * 货主名
	 */
	private String name;
	/**
	 * 评分备注
	 */
	private String score_content;
	/**
	 * 货主头像
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * The creation time is stored as an unparsed string, so any ordering or date arithmetic has to
	 * parse it in the format the caller expects.
	 */
	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getOrder_qty() {
		return order_qty;
	}

	public void setOrder_qty(String order_qty) {
		this.order_qty = order_qty;
	}

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public String getScore_content() {
		return score_content;
	}

	public void setScore_content(String score_content) {
		this.score_content = score_content;
	}

	/**
	 * Returns 0 when no score was set, since the field is a primitive int.
	 */
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
