package com.box.wifihomelib.entity;

/**
 * 新闻列表的条目
 */
public interface CpuNewsItem {
}
