/*
 * Pairs an integer internal version with a string parameter value and its description; it is
 * Serializable through BaseModel.
 */
package com.belvono.common.model;

public class AppVersion extends BaseModel{
    /**
     * internalVersion : 1
     * FParaValue : 1.0.0
     * FParaDescription : 注释:当前你需要升级类型:1APP_DRIVER 2APP_SCANNER
     */

    private int internalVersion;
    private String FParaValue;
    private String FParaDescription;

    public String getFParaDescription() {
        return FParaDescription;
    }

    public void setFParaDescription(String FParaDescription) {
        this.FParaDescription = FParaDescription;
    }

    /**
     * internalVersion is an int, so it reads 0 until set, while the two string fields read null.
     */
    public int getInternalVersion() {
        return internalVersion;
    }

    public void setInternalVersion(int internalVersion) {
        this.internalVersion = internalVersion;
    }

    public String getFParaValue() {
        return FParaValue;
    }

    public void setFParaValue(String FParaValue) {
        this.FParaValue = FParaValue;
    }
}
