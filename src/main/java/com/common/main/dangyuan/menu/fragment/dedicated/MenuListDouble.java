/*
 * Holds two MenuList entries as one Serializable unit through plain getters and setters. Either
 * entry stays null until it is set.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import com.common.main.domian.MenuList;

import java.io.Serializable;

public class MenuListDouble implements Serializable {
	
	private MenuList ml1;
	private MenuList ml2;
	
	public MenuList getMl1() {
		return ml1;
	}
	public void setMl1(MenuList ml1) {
		this.ml1 = ml1;
	}
	public MenuList getMl2() {
		return ml2;
	}
	public void setMl2(MenuList ml2) {
		this.ml2 = ml2;
	}
	
	

}
