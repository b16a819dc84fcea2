/*
 * Declares one method through which a value returns its JSON-escaped bytes.
 */
package com.obdetix.api.loopj;

/**
 * JSON字符串值的用户接口
 * 
 */
public interface JsonValueInterface {

	public byte[] getEscapedJsonValue();
}
