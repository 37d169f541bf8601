/*
 * Response carrying an EmptyResponse payload that stays null, so default Gson output is just an
 * empty object.
 */
package com.quavoro.core.b;

@SuppressWarnings("WeakerAccess")
public class ResponseWithPayload extends BaseResponse {

    private EmptyResponse payload = null;

    public ResponseWithPayload() {
        super();
    }

}
