package com.obdetix.log;

/**
 * Levels that tag log entries; declaration order fixes each ordinal.
 */
public enum LogType {
    ERROR, // 错误
    WARN, // 警告
    DEBUG, // 调试
    INFO// 信息
}
