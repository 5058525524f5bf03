/*
 * Serializable subject record with public id, name and url. Its getters cover only id and name.
 */
package com.jalrirex.magonline.model;

import java.io.Serializable;

public class SubjectItem implements Serializable {

	public String id;
	public String name;
	public String url;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	
}
