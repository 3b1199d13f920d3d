/*
 * A score tag with an id and a name from the server, plus a client-side flag. Only isChsse has a
 * setter, so a loaded list can be marked in place without rebuilding it.
 */
package com.belvono.common.model;

/**
 * 评分标签；isChsse 为客户端的选中标记（"1" 选中）
 */
public class ScoreType extends BaseModel {
    private String score_type_id;
    private String score_type_name;
    private String isChsse;

    public String getScore_type_id() {
        return score_type_id;
    }

    public String getScore_type_name() {
        return score_type_name;
    }

    public String getIsChsse() {
        return isChsse;
    }

    public void setIsChsse(String isChsse) {
        this.isChsse = isChsse;
    }
}
