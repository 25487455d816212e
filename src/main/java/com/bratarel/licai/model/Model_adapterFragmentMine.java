/*
 * Holds one row of a list: an image resource id, a left label and a right value. The no-argument
 * constructor leaves imageId at 0 and both strings null until the setters run.
 */
package com.bratarel.licai.model;

public class Model_adapterFragmentMine {
	public int imageId;
	public String leftString;
	public String rightString;

	public Model_adapterFragmentMine() {
	}

	public int getImageId() {
		return imageId;
	}

	public String getLeftString() {
		return leftString;
	}

	public String getRightString() {
		return rightString;
	}

	public void setImageId(int image) {
		this.imageId = image;
	}

	public void setLeftString(String paramString) {
		this.leftString = paramString;
	}

	public void setRightString(String paramString) {
		this.rightString = paramString;
	}

	/**
	 * 
	 * @param image
	 *            资源图片
	 * @param text
	 *            左侧的提示文字
	 * @param num
	 *            右侧的文字
	 */
	public Model_adapterFragmentMine(int image, String text, String num) {
		super();
		this.imageId = image;
		this.leftString = text;
		this.rightString = num;
	}

}
