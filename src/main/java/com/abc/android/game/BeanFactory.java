/*
 * Lazily creates and caches one instance per class through its no-argument constructor; register
 * can put a ready-made instance in the map, replacing any earlier one.
 */
package com.abc.android.game;

import java.util.HashMap;
import java.util.Map;

public class BeanFactory {

    private static Map<Object, Object> instances = new HashMap<Object, Object>();

    /**
     * 反射生成实例
     */
    public static <T> T getInstance(Class<T> clazz) {
        Object obj = instances.get(clazz);
        if (obj == null) {
            try {
                obj = clazz.newInstance();
            } catch (Exception e) {
                // A creation failure leaves the map unchanged.
                throw new RuntimeException("instance bean error", e);
            }
            register(clazz, obj);
        }
        return (T) obj;
    }

    /**
     * 注册实例
     */
    public static <T> void register(Class<T> clazz, Object obj) {
        instances.put(clazz, obj);
    }
}
