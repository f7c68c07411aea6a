/*
 * Part of the stand-in for the student-life API library: the callback of a request.
 */
package com.jalladex.studentlifemobileapi;

import androidx.annotation.Nullable;

/** Gets a request's answer on the main thread: the result (null when the request failed), the HTTP status and its message. Override either form. */
public abstract class RequestCallBack<T> {
	
	protected void requestResult(@Nullable T result, int httpResponseCode, String message) {
		requestResult(result);
	}
	
	protected void requestResult(@Nullable T result) {
	}
}
