/*
 * Feeds JsonParser small single-quoted JSON texts, which org.json accepts. It checks how each
 * parser maps fields onto CategoryItem, ArticleItem and ListHolder, that an empty result array
 * gives null, and which malformed inputs throw JSONException.
 */
package com.jalrirex.magonline.util;

import static org.junit.Assert.*;

import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.model.ListHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
	/**
	 * An article object left open, so each use appends its own fields or the closing brace.
	 */
	static final String ARTICLE = "{'id':'7','catid':38,'description':'d','thumb':'t.png','title':'T','keywords':'k','ispics':'1'";

	@Test
	public void readsCategoriesArticlesTreesAndDetails() throws JSONException {
		// child '0' gives an unselected item, and ' 1 ', spaces included, gives a selected one.
		ArrayList cats = JsonParser.parseCategories(
				"{'result':[{'catid':'41','catname':'A','description':'x','child':'0'},{'catid':'42','catname':'B','description':'y','child':' 1 '}]}");
		assertEquals("41", ((CategoryItem) cats.get(0)).getCode());
		assertFalse(((CategoryItem) cats.get(0)).isSelected());
		assertTrue(((CategoryItem) cats.get(1)).isSelected());

		// catid arrives as a number into catId, ispics '1' becomes true, and thumb, jumptype and
		// jumpvalue come back as the image address, type and value.
		ArticleItem linked = (ArticleItem) JsonParser.parseContentListWithLinks(
				"{'result':[" + ARTICLE + ",'jumptype':'3','jumpvalue':'125'}]}").get(0);
		assertEquals("7", linked.getCid());
		assertEquals(38, linked.catId);
		assertTrue(linked.ispics);
		assertEquals("t.png", linked.getImageUrl());
		assertEquals("3", linked.getType());
		assertEquals("125", linked.getValue());

		// secondList holds one article list per category in firstList order, and a category with
		// no contents gets an empty list rather than none.
		ListHolder tree = JsonParser.parseCategoryTree(
				"{'result':[{'catid':'41','catname':'A','description':'x','child':'0','contents':[" + ARTICLE + "}]},"
						+ "{'catid':'42','catname':'B','description':'y','child':'0','contents':[]}]}");
		assertEquals("B", tree.firstList.get(1).getTitle());
		assertEquals("T", tree.secondList.get(0).get(0).getTitle());
		assertTrue(tree.secondList.get(1).isEmpty());

		// Each pics entry becomes an item whose id is the url and whose name is the alt text.
		ArticleItem detail = JsonParser.parseContentDetail("{'result':[" + ARTICLE
				+ ",'content':'<p>c</p>','videourl':'v.mp4','pics':[{'url':'p1.png','alt':'one'},{'url':'p2.png','alt':'two'}]}]}");
		assertEquals("<p>c</p>", detail.getContent());
		assertEquals("v.mp4", detail.getVideoUrl());
		assertEquals(2, detail.getItems().size());
		assertEquals("p2.png", detail.getItems().get(1).getId());
		assertEquals("two", detail.getItems().get(1).getName());
	}

	@Test
	public void anEmptyResultGivesNull() throws JSONException {
		String empty = "{'result':[]}";
		assertNull(JsonParser.parseCategories(empty));
		assertNull(JsonParser.parseContentList(empty));
		assertNull(JsonParser.parseContentListWithLinks(empty));
		assertNull(JsonParser.parseContentDetail(empty));
		assertNull(JsonParser.parseCategoryTree(empty));
	}

	@Test
	public void brokenJsonThrows() {
		// Not JSON, no result key, and an item missing the article fields must each throw.
		String[] broken = { "not json", "{'rows':[]}", "{'result':[{'id':'7'}]}" };
		for (String json : broken) {
			try {
				JsonParser.parseContentList(json);
				fail(json);
			} catch (JSONException expected) {
			}
		}
		try {
			// The linked list parser also needs jumptype and jumpvalue on every item.
			JsonParser.parseContentListWithLinks("{'result':[" + ARTICLE + "}]}");
			fail("no jump fields");
		} catch (JSONException expected) {
		}
	}
}
