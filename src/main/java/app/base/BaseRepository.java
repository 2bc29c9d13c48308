package app.base;

/**
 * 数据仓库基类
 */
public class BaseRepository {
}
