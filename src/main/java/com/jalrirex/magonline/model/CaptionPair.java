/*
 * Serializable pair of a caption and a subtitle string, with plain getters and setters and no
 * checks on either value.
 */
package com.jalrirex.magonline.model;

import java.io.Serializable;

public class CaptionPair implements Serializable {
	private String caption;
	private String subtitle;
	
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
}
