/*
 * Plain data holder for one advert. It has eight public string fields, each with a getter and
 * setter, and it does no validation and derives no values.
 */
package com.belvono.cz.model;

public class Advert {

	/**
	 * The fields are public, so code can read or write them directly as well as through the
	 * accessors below. Nothing keeps the two paths in step, and a direct write is seen by the
	 * getter straight away.
	 */
	public String picContentMx;
	public String advertTitle;
	public String advertTitleMx;
	public String advertContent;
	public String advertId;
	public String putOut;
	public String picName;
	public String advertContentMx;

	public String getPicContentMx() {
		return picContentMx;
	}

	public void setPicContentMx(String picContentMx) {
		this.picContentMx = picContentMx;
	}

	public String getAdvertTitleMx() {
		return advertTitleMx;
	}

	public void setAdvertTitleMx(String advertTitleMx) {
		this.advertTitleMx = advertTitleMx;
	}

	public String getAdvertTitle() {
		return advertTitle;
	}

	public void setAdvertTitle(String advertTitle) {
		this.advertTitle = advertTitle;
	}

	public String getAdvertContent() {
		return advertContent;
	}

	public void setAdvertContent(String advertContent) {
		this.advertContent = advertContent;
	}

	public String getPutOut() {
		return putOut;
	}

	public void setPutOut(String putOut) {
		this.putOut = putOut;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getAdvertId() {
		return advertId;
	}

	public void setAdvertId(String advertId) {
		this.advertId = advertId;
	}

	public String getAdvertContentMx() {
		return advertContentMx;
	}

	public void setAdvertContentMx(String advertContentMx) {
		this.advertContentMx = advertContentMx;
	}
	
}
