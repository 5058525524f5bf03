package com.jalrirex.magonline.model;

import java.util.ArrayList;

/**
 * One article as JsonParser reads it; jumpType and jumpValue come only with the home lists, and
 * content, videoUrl and pics only with an article's detail.
 */
public class ArticleItem {

	public String id;// 文章编号
	public int catId;// 栏目编号
	public String description;
	public String thumb;// 缩略图地址
	public String title;
	public String keywords;
	public boolean ispics;
	public String jumpType;
	public String jumpValue;
	public String content;// 正文HTML
	public String videoUrl;
	// 图片列表
	private ArrayList<SubjectItem> pics = new ArrayList<SubjectItem>();

	public String getCid() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return description;
	}

	public String getImageUrl() {
		return thumb;
	}

	public String getType() {
		return jumpType;
	}

	public String getValue() {
		return jumpValue;
	}

	public String getContent() {
		return content;
	}

	public String getVideo() {
		return videoUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public ArrayList<SubjectItem> getPics() {
		return pics;
	}

	public ArrayList<SubjectItem> getItems() {
		return pics;
	}

}
