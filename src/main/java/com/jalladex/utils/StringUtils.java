/*
 * Null-safe checks: null counts as empty, and two nulls are equal.
 */
package com.jalladex.utils;

import java.util.Objects;

public final class StringUtils {
	
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.isEmpty();
	}
	
	public static boolean areEqual(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
