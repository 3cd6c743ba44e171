/*
 * Holds one tab's label, image resource id and two flags. The three-argument constructor delegates
 * to the four-argument one with floatting set to false.
 */
package com.garlavio.p2p.views.tablayout;

public class TabChooserBean
{
	public String tabcontent; 
	public int imagesrc;
	/**
	 * Both constructors overwrite these field defaults.
	 */
	public boolean directJump=true;
	public boolean floatting=false;

	public boolean isFloatting() {
		return floatting;
	}
	public boolean isDirectJump()
	{
		return directJump;
	}
	public TabChooserBean(String tabcontent, int imagesrc,boolean directJump)
	{
		this(tabcontent,imagesrc,directJump,false);
	}
	
	
	public TabChooserBean(String tabcontent, int imagesrc,boolean directJump,boolean floatting)
	{
		super();
		this.tabcontent = tabcontent;
		this.imagesrc = imagesrc;
		this.directJump=directJump;
		this.floatting=floatting;
	}

}
