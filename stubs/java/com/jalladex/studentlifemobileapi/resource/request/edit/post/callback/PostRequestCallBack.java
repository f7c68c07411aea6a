/*
 * Part of the stand-in for the student-life API library: the callback of a POST request.
 */
package com.jalladex.studentlifemobileapi.resource.request.edit.post.callback;

import com.jalladex.studentlifemobileapi.RequestCallBack;

public abstract class PostRequestCallBack<T> extends RequestCallBack<T> {
}
