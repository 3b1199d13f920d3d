package com.belvono.common.interfaces;

/**
 * 描述：密码输入完成。 </br>
 */
public interface OnPasswordInputFinish {
    /**密码输入完成*/
    void inputFinish();
}
