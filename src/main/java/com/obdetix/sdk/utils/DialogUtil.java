package com.obdetix.sdk.utils;

/**
 * 通行证SDK的等待框：showLoading/hideLoading即核心的com.obdetix.utils.DialogUtil(同一个loadingBar)
 */
public class DialogUtil extends com.obdetix.utils.DialogUtil {
}
