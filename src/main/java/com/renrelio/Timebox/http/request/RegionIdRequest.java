/*
 * Request body with two ints, a region id and a product flag, written under the keys "RegionId"
 * and "ProductFlag".
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class RegionIdRequest extends BaseRequestJson {
    /**
     * Both fields are primitives: an unset value goes out as 0, never as null.
     */
    @JSONField(name = "RegionId")
    private int regionId;

    @JSONField(name = "ProductFlag")
    private int productFlag;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int RegionId) {
        this.regionId = RegionId;
    }

    public int getProductFlag() {
        return productFlag;
    }

    public void setProductFlag(int ProductFlag) {
        this.productFlag = ProductFlag;
    }
}
