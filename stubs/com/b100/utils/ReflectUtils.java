/*
 * Stand-in for the b100 utils' ReflectUtils, which no registry serves: only the member this
 * client calls.
 */
package com.b100.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {
	/**
	 * Returns the values held by owner in the fields declared on declaring whose type is exactly
	 * type, in declaration order; null values are left out.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] getAllObjects(Class<?> declaring, Class<T> type, Object owner) {
		List<T> objects = new ArrayList<>();
		for (Field field : declaring.getDeclaredFields()) {
			if (field.getType() != type) continue;
			try {
				field.setAccessible(true);
				Object value = field.get(owner);
				if (value != null) objects.add(type.cast(value));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return objects.toArray((T[]) Array.newInstance(type, objects.size()));
	}
}
