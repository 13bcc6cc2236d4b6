package c.d.c.z.e1.b;

/**
 * 新闻列表的条目
 */
public interface CpuNewsItem {
}
