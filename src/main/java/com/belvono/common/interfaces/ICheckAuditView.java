/*
 * Single callback fired when an audit succeeds, passing an integer current-item value.
 */
package com.belvono.common.interfaces;

/**
 * 描述：审核接口。</br>
 */
public interface ICheckAuditView {
    void onCheckAuditSuccess(int vCurrentItem);   //审核成功。
}
