/*
 * Declares a single no-argument initClass hook for setup.
 */
package com.obdetix.ui;

public interface IfInit 
{
	public void initClass();
}
