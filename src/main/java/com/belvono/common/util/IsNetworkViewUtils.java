/*
 * Shows either the pull-to-refresh list or the network notice text, never both, depending on
 * whether a network connection exists at the moment of the call.
 */
package com.belvono.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

/**
 * 网络设置
 */
public class IsNetworkViewUtils
{
    /**
     * 网络设置初始化
     * @param context
     * @param mPtrrv       下拉刷新的recycleview
     * @param networkTv    网络控件
     */
    public static void isNetwork(Context context, PullToRefreshRecyclerView mPtrrv, TextView networkTv)
    {
        boolean isNet = NetworkUtils.isNetworkConnected(context);
        // Offline hides the list with GONE rather than INVISIBLE, so the notice takes its space in
        // the layout.
        if (!isNet)
        {
            mPtrrv.setVisibility(View.GONE);
            networkTv.setVisibility(View.VISIBLE);
        }
        else
        {
            mPtrrv.setVisibility(View.VISIBLE);
            networkTv.setVisibility(View.GONE);
        }
    }
}
