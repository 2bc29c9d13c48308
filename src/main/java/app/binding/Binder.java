package app.binding;

import app.data.BaseEntity;

/**
 * 数据绑定器接口
 * Data binding interface
 */
@FunctionalInterface
public interface Binder<T extends BaseEntity, V> {
    /**
     * 绑定数据
     * Bind data
     *
     * @param model 实体对象
     * @param data 绑定数据
     */
    void bind(T model, V data);
}
