/*
 * Turns each grid item, cast to ScoreInfo.Score, into its text: the type name followed by the
 * summed quantity in parentheses, so name A with sum 5 shows as A(5).
 */
package com.belvono.cz.adapters;

import com.belvono.common.model.ScoreInfo;
import com.belvono.cz.view.activity.BaseActivity;

/**
 * Display-only score tags with their counts.
 */
public class ScoreInfoGridAdapter extends ScoreGridAdapter {

    public ScoreInfoGridAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected String getText(Object item) {
        ScoreInfo.Score score = (ScoreInfo.Score) item;
        return score.getScore_type_name() + "(" + score.getScore_qty_sum() + ")";
    }
}
