/*
 * Response type with no fields, so Gson serializes it as an empty JSON object.
 */
package com.quavoro.core.b;

@SuppressWarnings("unused")
public class EmptyResponse extends BaseResponse {}
