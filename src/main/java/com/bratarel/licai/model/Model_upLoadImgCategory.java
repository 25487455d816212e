/*
 * Pairs a uuid with a category name. The two-argument constructor takes the uuid first, and the
 * no-argument constructor leaves both null until the setters run.
 */
package com.bratarel.licai.model;

public class Model_upLoadImgCategory {
	  public String uuidString;
	  public String categoryNameString;
	  
	public String getCategoryNameString() {
		return categoryNameString;
	}
	public String getUuidString() {
		return uuidString;
	}
	public void setCategoryNameString(String categoryNameString) {
		this.categoryNameString = categoryNameString;
	}
	public void setUuidString(String uuidString) {
		this.uuidString = uuidString;
	}
	public Model_upLoadImgCategory() {
		
	}
	public Model_upLoadImgCategory(String uuidString,
			String categoryNameString) {
		super();
		this.uuidString = uuidString;
		this.categoryNameString = categoryNameString;
	}
	  
	  
}
