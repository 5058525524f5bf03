/*
 * Keeps a category list and a list of article lists. clearLists empties both but keeps the same
 * list objects.
 */
package com.jalrirex.magonline.model;

import java.util.ArrayList;

public class ListHolder {
	public ArrayList<CategoryItem> firstList;
	public ArrayList<ArrayList<ArticleItem>> secondList;

	public ListHolder() {
		firstList = new ArrayList();
		secondList = new ArrayList();
	}

	public void clearLists() {
		firstList.clear();
		secondList.clear();
	}
}
