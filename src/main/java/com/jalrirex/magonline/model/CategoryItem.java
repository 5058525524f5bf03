/*
 * Serializable category entry. Its code goes into list URLs, and its title is passed as catName
 * when an article opens.
 */
package com.jalrirex.magonline.model;

import java.io.Serializable;

public class CategoryItem implements Serializable {

	public String code;// 类别编号
	public String title;// 类别名称
	public String extra;
	public boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

}
