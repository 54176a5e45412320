/*
 * Reflection helpers that call methods and read or write fields by name, private ones included,
 * through setAccessible. Lookups use getDeclaredMethod and getDeclaredField, so only members
 * declared directly on the given class are found, not inherited ones. Failures of invoke, get and
 * set are rethrown wrapped in RuntimeException, while hasField and hasMethod turn a missing member
 * into false.
 */
package com.abc.android.game.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射调用
 *
 */
public class ReflectUtil {
	
	/**
	 * 反射执行一个无参方法
	 * 
	 * @param obj
	 * @param clazz
	 * @param methodName
	 * @return
	 */
	public static Object invokeMethod(Object obj, Class<?> clazz, String methodName) {
		// Empty arrays select the overload that has no parameters.
		return invokeMethod(obj, clazz, methodName, new Class<?>[0], new Object[0]);
	}

	/**
	 * 反射执行一个有参方法
	 * 
	 * @param obj
	 * @param clazz
	 * @param methodName
	 * @param paramTypes
	 * @param args
	 * @return
	 */
	public static Object invokeMethod(Object obj, Class<?> clazz, String methodName, Class<?>[] paramTypes, Object[] args) {
		Object result = null;
		try {
			Method method = clazz.getDeclaredMethod(methodName, paramTypes);
			method.setAccessible(true);
			// For a static method, obj is ignored and may be null.
			result = method.invoke(obj, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	public static Object getFieldValue(Object obj, String name) {
		// Looks only in the object's runtime class, so a field declared in a superclass needs
		// getField with that class.
		return getField(obj, obj.getClass(), name);
	}
	
	public static void setField(Object obj, Class<?> clazz, String fieldName, Object value) {
		try {
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			// Skips null for primitive fields, where Field.set would throw
			// IllegalArgumentException; the field keeps its current value.
			if (!field.getType().isPrimitive() || value != null) {
				field.set(obj, value);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setField(Object obj, String fieldName, Object value) {
		setField(obj, obj.getClass(), fieldName, value);
	}

	/**
	 * 判断一个类是否有一个字段
	 * 
	 * @param clazz
	 * @param fieldName
	 * @return
	 */
	public static boolean hasField(Class<?> clazz, String fieldName) {
		boolean result = false;
		try {
			clazz.getDeclaredField(fieldName);
			result = true;
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchFieldException e) {

		}
		return result;
	}

	/**
	 * 判断一个类是否有一个方法
	 * 
	 * @param clazz
	 * @param methodName
	 * @param paramTypes
	 * @return
	 */
	public static boolean hasMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes) {
		boolean result = false;
		try {
			clazz.getDeclaredMethod(methodName, paramTypes);
			result = true;
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
		}
		return result;
	}

	public static Object getField(Object obj, Class<?> clazz, String fieldName) {
		try {
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
