/*
 * Process-wide string map used to pass values between pages. It is created lazily on first use and
 * is shared by all callers through static methods.
 */
package com.obdetix.ui;

import java.util.HashMap;

public class ViewData
{
	public static final String TAG = ViewData.class.getSimpleName();
	
	private static HashMap<String, String> extra = null;

	public static void setExtra(String key, String data)
	{
		if(extra==null)
		    extra = new HashMap<String, String>();
		extra.put(key, data);
	}
	
	public static void setExtra(String key, int data)
	{
		if(extra==null)
		    extra = new HashMap<String, String>();
		// Stored as a decimal string, so 5 becomes "5".
		extra.put(key, data+"");
	}
	
	public static String getExtra(String key)
	{
		if(extra==null)
		    extra = new HashMap<String, String>();
		// A missing key returns "" rather than null.
		if(extra.containsKey(key))
		    return extra.get(key);
		else
		    return "";
	}
	
	public static int getExtraParseInt(String key)
	{
	    int code = -1;
	    try {
	         // A missing or non-numeric value ends up as -1. For example, "" throws
	         // NumberFormatException, so a stored -1 cannot be told apart from an absent key.
	         code = Integer.parseInt(getExtra(key)); 
        } catch (NumberFormatException e) { 
        }
	   
	    return code;
	}
	
	public static void removeExtra(String key)
	{
		if(extra!=null)
		    extra.remove(key);
	}
	
	public static void clearExtra()
	{
	    if(extra==null)
            extra = new HashMap<String, String>();
		extra.clear();
	}
}
