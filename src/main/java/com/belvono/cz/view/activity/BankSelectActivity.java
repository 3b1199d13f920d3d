/*
 * Lists every bank returned by GetAllBanksPresenter and hands the tapped one back to the launching
 * activity as a result. onCreate binds the views, attaches an empty adapter, then starts the
 * request. The presenter reports through the IBaseView callbacks, and onRequestSuccess stores the
 * list in bankList. The inner adapter reads bankList straight from the activity, so that field is
 * the only source of rows. Tapping a row puts its Bank under the "bank" extra, sets RESULT_OK and
 * finishes.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Bank;
import com.belvono.common.presenter.GetAllBanksPresenter;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

import java.util.List;

public class BankSelectActivity extends BaseActivity implements IBaseView<List<Bank>> {
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AgentAdapter adapter;
    private GetAllBanksPresenter presenter;
    /**
     * Null until the request succeeds; getItemCount treats null as zero rows.
     */
    private List<Bank> bankList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        ButterKnife.bind(this);
        navigationBar.setTitle("选择银行");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentAdapter();
        recyclerView.setAdapter(adapter);

        presenter = new GetAllBanksPresenter(this);
        presenter.getAllBanks();
    }

    @Override
    public void onRequestBefore() {
        showProgressDialog("正在获取代理商数据...");
    }

    @Override
    public void onRequestSuccess(List<Bank> banks) {
        this.bankList = banks;
        // Replaces all rows at once; the progress dialog is left for onRequestFinish to hide.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFail(String error) {
        showToast(error);
        hideProgressDialog();
    }

    @Override
    public void onRequestFinish() {
        hideProgressDialog();
    }

    class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.AgentViewHolder> {

        @Override
        public AgentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AgentViewHolder holder = new AgentViewHolder(LayoutInflater.from(BankSelectActivity.this).inflate(R.layout.item_select, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(AgentViewHolder holder, int position) {
            holder.itemTv.setText(bankList.get(position).getName());
            // The tag carries the Bank for this position, so the click listener, made once per
            // holder, returns the bank bound now, even after recycling.
            holder.itemTv.setTag(bankList.get(position));
        }

        @Override
        public int getItemCount() {
            return bankList == null ? 0 : bankList.size();
        }

        class AgentViewHolder extends RecyclerView.ViewHolder {
            TextView itemTv;

            public AgentViewHolder(View view) {
                super(view);
                itemTv = view.findViewById(R.id.tv_select);
                itemTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        // The cast selects the Serializable overload; BankcardBindActivity reads
                        // it back with getSerializableExtra.
                        data.putExtra("bank", (Bank)itemTv.getTag());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }
    }
}
