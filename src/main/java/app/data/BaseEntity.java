package app.data;

/**
 * 实体基类
 * Base class of the entities a Binder binds
 */
public class BaseEntity {
}
