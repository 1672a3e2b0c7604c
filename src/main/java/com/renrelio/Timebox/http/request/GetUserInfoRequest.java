/*
 * Request with no fields of its own; everything it sends comes from BaseRequestJson.
 */
package com.renrelio.Timebox.http.request;

import com.renrelio.Timebox.http.BaseRequestJson;

public class GetUserInfoRequest extends BaseRequestJson {
}
