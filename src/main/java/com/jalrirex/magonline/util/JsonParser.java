/*
 * Turns server JSON into model objects. Every method expects a top-level object whose "result"
 * array holds the records, and an empty array gives null rather than an empty list. Fields are
 * read with the strict org.json getters, so any missing key throws JSONException and stops the
 * whole parse. Flag fields are strings compared after trimming, and only "1" means true.
 */
package com.jalrirex.magonline.util;

import java.util.ArrayList;

import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.model.ListHolder;
import com.jalrirex.magonline.model.SubjectItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	/**
	 * Builds one CategoryItem per record: catid becomes code, catname becomes title, description
	 * becomes extra, and child sets selected.
	 */
	public static ArrayList parseCategories(String jsonStr) throws JSONException{
		ArrayList categoryList=null;
		JSONObject jsonObject=new JSONObject(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("result");
		if (jsonArray==null || jsonArray.length() <=0){return categoryList;}
		categoryList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			CategoryItem categoryItem=new CategoryItem();
			categoryItem.code = object.getString("catid");
			categoryItem.title = object.getString("catname");
			categoryItem.extra = object.getString("description");
			// A child of "1" or " 1 " sets selected; any other value, such as "0", clears it.
			if (object.getString("child").trim().equals("1")){
				categoryItem.selected = true;
			}
			else {categoryItem.selected = false;}
			categoryList.add(categoryItem);
		}
		return categoryList;
	}

	/**
	 * Builds one ArticleItem per record. getInt accepts catid either as a number or as a numeric
	 * string such as "12".
	 */
	public static ArrayList parseContentList(String jsonStr) throws JSONException{
		ArrayList contentList=null;
		JSONObject jsonObject=new JSONObject(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("result");
		if (jsonArray==null || jsonArray.length() <=0){return contentList;}
		contentList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			ArticleItem contentItem=new ArticleItem();
			contentItem.id = object.getString("id");
			contentItem.catId = object.getInt("catid");
			contentItem.description = object.getString("description");
			contentItem.thumb = object.getString("thumb");
			contentItem.title = object.getString("title");
			contentItem.keywords = object.getString("keywords");
			if (object.getString("ispics").trim().equals("1")){
				contentItem.ispics = true;
			}
			else {contentItem.ispics = false;}
			contentList.add(contentItem);
		}
		return contentList;
	}
	
	/**
	 * Uses the same mapping as parseContentList, plus jumptype and jumpvalue, which become
	 * required keys.
	 */
	public static ArrayList parseContentListWithLinks(String jsonStr) throws JSONException{
		ArrayList contentList=null;
		JSONObject jsonObject=new JSONObject(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("result");
		if (jsonArray==null || jsonArray.length() <=0){return contentList;}
		contentList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			ArticleItem contentItem=new ArticleItem();
			contentItem.id = object.getString("id");
			contentItem.catId = object.getInt("catid");
			contentItem.description = object.getString("description");
			contentItem.thumb = object.getString("thumb");
			contentItem.title = object.getString("title");
			contentItem.keywords = object.getString("keywords");
			if (object.getString("ispics").trim().equals("1")){
				contentItem.ispics = true;
			}
			else {contentItem.ispics = false;}
			contentItem.jumpType = object.getString("jumptype");
			contentItem.jumpValue = object.getString("jumpvalue");
			contentList.add(contentItem);
		}
		return contentList;
	}

	/**
	 * Parses every record, including body, video URL and pictures, but returns only the first, or
	 * null when result is empty.
	 */
	public static ArticleItem parseContentDetail(String jsonStr) throws JSONException{
		ArrayList contentList=null;
		JSONObject jsonObject = new JSONObject(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("result");
		if (jsonArray != null && jsonArray.length() > 0) {
			contentList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				ArticleItem contentItem=new ArticleItem();
				contentItem.id = object.getString("id");
				contentItem.catId = object.getInt("catid");
				contentItem.description = object.getString("description");
				contentItem.thumb = object.getString("thumb");
				contentItem.content = object.getString("content");
				contentItem.videoUrl = object.getString("videourl");
				contentItem.title = object.getString("title");
				contentItem.keywords = object.getString("keywords");
			
				// Each picture's url goes to id and alt goes to name, while url receives the
				// article title. Every record needs a pics array, even an empty one.
				JSONArray jsonArray1 = object.getJSONArray("pics");
				for (int j = 0; j < jsonArray1.length(); j++) {
					JSONObject object1 = jsonArray1.getJSONObject(j);
					SubjectItem subjectItem = new SubjectItem();
					subjectItem.id = object1.getString("url");
					subjectItem.name = object1.getString("alt");
					subjectItem.url = contentItem.title;
					contentItem.getPics().add(subjectItem);
				}
				contentList.add(contentItem);
			}
		}
		if(contentList != null && contentList.size() > 0)
		{
			return (ArticleItem)contentList.get(0);
		}
		return null;
	}

	/**
	 * Builds two parallel lists: firstList holds the categories, and secondList holds, at the same
	 * index, the articles from that category's contents array. For categories A and B with 3 and 0
	 * articles, firstList is [A, B] and secondList is [[3 items], []].
	 */
	public static ListHolder parseCategoryTree(String jsonStr) throws JSONException{
		ListHolder categoryTree=null;
		JSONObject jsonObject=new JSONObject(jsonStr);
		JSONArray jsonArray = jsonObject.getJSONArray("result");
		if (jsonArray==null || jsonArray.length() <=0){return categoryTree;}
		categoryTree = new ListHolder();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			CategoryItem categoryItem=new CategoryItem();
			categoryItem.code = object.getString("catid");
			categoryItem.title = object.getString("catname");
			categoryItem.extra = object.getString("description");
			if (object.getString("child").trim().equals("1")){
				categoryItem.selected = true;
			}
			else {categoryItem.selected = false;}
			categoryTree.firstList.add(categoryItem);
			// A new list is made for each category and added even when empty, which keeps both
			// lists the same length.
			ArrayList contentList=new ArrayList<ArticleItem>();
			JSONArray jsonArray2 = object.getJSONArray("contents");
			for (int j = 0; j < jsonArray2.length(); j++) {
				JSONObject object2 = jsonArray2.getJSONObject(j);
				ArticleItem contentItem=new ArticleItem();
				contentItem.id = object2.getString("id");
				contentItem.catId = object2.getInt("catid");
				contentItem.description = object2.getString("description");
				contentItem.thumb = object2.getString("thumb");
				contentItem.title = object2.getString("title");
				contentItem.keywords = object2.getString("keywords");
				if (object2.getString("ispics").trim().equals("1")){
					contentItem.ispics = true;
				}
				else {contentItem.ispics = false;}
				contentList.add(contentItem);
			}
			categoryTree.secondList.add(contentList);
		}
		return categoryTree;
	}


}
