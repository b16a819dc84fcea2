package com.syverio.client.inner.event;

/**
 * 默认事件监听
 */

public class XGDefaultEventListener {

}
