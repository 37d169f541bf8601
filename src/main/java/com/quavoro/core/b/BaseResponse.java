/*
 * Common base for response objects that are serialized into JSON results.
 */
package com.quavoro.core.b;

@SuppressWarnings("WeakerAccess")
public class BaseResponse
{

	public BaseResponse() {	}
}
