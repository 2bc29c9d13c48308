package app.binding;

import app.data.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 类型到数据绑定器的注册表
 * Registry of data binders by type
 */
public class TypeBinderRegistry {

    // 绑定器映射表
    // Binder map
    public static Map<Type, Binder<? extends BaseEntity, ?>> binders;

    /**
     * 根据类型获取绑定器
     * Get binder by type
     *
     * @param type 数据类型
     * @return 对应的绑定器
     */
    public static Binder<? extends BaseEntity, ?> getBinder(Type type) {
        // Until some caller assigns the map, every lookup returns null, just as for an
        // unregistered type.
        if (binders == null) return null;
        return binders.get(type);
    }

}
