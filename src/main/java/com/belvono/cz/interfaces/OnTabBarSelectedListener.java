/*
 * Callback interface that receives the id of a selected tab and returns a boolean.
 */
package com.belvono.cz.interfaces;

public interface OnTabBarSelectedListener {
	public boolean onTabBarSelected(int tabid);
}
