/*
 * Part of the stand-in for the student-life API library: the callback of a PUT request.
 */
package com.jalladex.studentlifemobileapi.resource.request.edit.put.callback;

import com.jalladex.studentlifemobileapi.RequestCallBack;

public abstract class PutRequestCallBack<T> extends RequestCallBack<T> {
}
