/*
 * Holds one photo entry: an image URL, an image name, dzzname and dzzcontent texts and an isnet
 * flag. The image name is not read back as stored; its getter rebuilds it from the URL each time.
 */
package com.common.main.domian;

import java.io.Serializable;

public class DzzFczsPhoto implements Serializable{
	

	private static final long serialVersionUID = 1L;


	public DzzFczsPhoto() {
		super();
	}
	/**
	 * Both start as the empty string, so getIamgename returns "" until a URL is set.
	 */
	public String imageurl="";//urlpath
	public String iamgename="";//imagename
	private String dzzname;
	private String dzzcontent;
	private boolean isnet;
	public boolean isIsnet() {
		return isnet;
	}
	public void setIsnet(boolean isnet) {
		this.isnet = isnet;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	/**
	 * Takes the text after the last slash, e.g. "a/b/c.jpg" gives "c.jpg"; a URL with no slash
	 * gives itself, since -1 + 1 = 0. It overwrites any value given to setIamgename, and a null
	 * URL throws NullPointerException.
	 */
	public String getIamgename() {
		iamgename=imageurl.substring(imageurl.lastIndexOf("/")+1);
		return iamgename;
	}
	public void setIamgename(String iamgename) {
		this.iamgename = iamgename;
	}
	public String getDzzname() {
		return dzzname;
	}
	public void setDzzname(String dzzname) {
		this.dzzname = dzzname;
	}
	public String getDzzcontent() {
		return dzzcontent;
	}
	public void setDzzcontent(String dzzcontent) {
		this.dzzcontent = dzzcontent;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
