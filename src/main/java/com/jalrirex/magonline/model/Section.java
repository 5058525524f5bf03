/*
 * Plain holder for a section's name, id, url and sort order. sortOrder has a setter but no getter,
 * so outside code can only write it.
 */
package com.jalrirex.magonline.model;

public class Section {
	private String name;
	private String id;
	private String url;
	private int sortOrder;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
