/*
 * Receives one result of type T from a call.
 */
package com.jalladex.utils;

public interface ResultCallback<T> {
	void result(T result);
}
