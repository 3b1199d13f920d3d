/*
 * Shows a profit formula: it reads a Profit from the intent and puts its title and formula text
 * into two text views.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.model.Profit;
import com.belvono.cz.R;

public class TheFormulaActivity extends BaseActivity {
    @BindView(R.id.tv_thetitle)
    TextView theTitleTv;
    @BindView(R.id.tv_lirunmath)
    TextView lirunMathTv;


    Profit mProfit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theformula);
        ButterKnife.bind(this);

        mProfit = (Profit) getIntent().getSerializableExtra("Profit");
        // Without a "Profit" extra, the two views keep whatever text the layout gives them.
        if(mProfit != null){
            intView();
        }

    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound views.
     */
    private void intView() {
        theTitleTv.setText(mProfit.getLirunTitle());
        lirunMathTv.setText(mProfit.getLirunMath());
    }
}
