/*
 * A contract a view implements so callers can show or hide loading and end a refresh.
 */
package com.obdetix.sdk.module.base;

public interface IBaseView {
	
	public void showLoading();
	
	public void hideLoading();
	
	public void finishRefresh();

}
