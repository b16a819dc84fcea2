package com.obdetix.sdk.utils;

import com.obdetix.log.KLog;

/**
 * DexLoader与核心使用的日志名，与KLog共用同一个实现
 */
public class KSLog extends KLog {
}
