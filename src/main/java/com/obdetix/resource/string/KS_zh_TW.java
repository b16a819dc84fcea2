package com.obdetix.resource.string;

/**
 * 语言包（KSLocale读不到资源文件时的后备）：与KS_zh_CN同一组文字
 */
public class KS_zh_TW extends KS_zh_CN {
}
