/*
 * Parses a server reply of the form {status, message, data}; status 1 means success. Instances
 * come only from build, which never throws, and malformed JSON yields a failed result that carries
 * the parser's message.
 */
package com.belvono.common.http;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {

    private static final String P_STATUS = "status";
    private static final String P_MESSAGE = "message";
    private static final String P_DATA = "data";
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 0;

    private int status;
    private String message;
    private Object data;
    private JSONObject obj;

    private ResponseResult() {
    }

    public static ResponseResult build(String json) {
        ResponseResult result = new ResponseResult();
        try {
            JSONObject obj = new JSONObject(json);
            // optInt gives 0 (STATUS_FAIL) when status is missing or cannot be read as a number.
            result.status = obj.optInt(P_STATUS);
            result.message = obj.optString(P_MESSAGE);
            result.data = obj.opt(P_DATA);
            result.obj = obj;
        } catch (JSONException e) {
            // obj stays null on this path, so getJSONData returns null for input that cannot be
            // parsed.
            result.status = STATUS_FAIL;
            result.message = e.getMessage();
            result.data = "";
        }
        return result;
    }

    public boolean isSuccess(){
        return status==STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStringData() {
        return data == null ? "" : data.toString();
    }

    public JSONObject getJSONData() {
        // Returns null when data is absent or is not a JSON object, such as an array or a plain
        // string.
        return obj == null ? null : obj.optJSONObject(P_DATA);
    }
}
