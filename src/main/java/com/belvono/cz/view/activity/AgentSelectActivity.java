/*
 * Lets the user pick one agent from a list fetched by a presenter and hands it back as the
 * activity result. onCreate sets up an empty list and starts the request. The IBaseView callbacks
 * show a progress dialog, then store the data or toast the error, then hide the dialog. Tapping a
 * row puts the Agent from that row's tag in the result intent under "agent", sets RESULT_OK and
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
import com.belvono.common.model.Agent;
import com.belvono.common.presenter.GetAgentPresenter;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

import java.util.List;

public class AgentSelectActivity extends BaseActivity implements IBaseView<List<Agent>>{

    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AgentAdapter adapter;
    private GetAgentPresenter presenter;
    /**
     * Null until the first success. The adapter reads this field directly, so swapping the
     * reference plus a notify is enough to show new data.
     */
    private List<Agent> agentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);

        navigationBar.setTitle("选择代理商");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentAdapter();
        // The adapter is attached before any data arrives, so it starts with zero rows.
        recyclerView.setAdapter(adapter);

        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        presenter = new GetAgentPresenter(this);
        presenter.getAgents();
    }

    @Override
    public void onRequestBefore() {
        showProgressDialog("正在获取代理商数据...");
    }

    @Override
    public void onRequestSuccess(List<Agent> data) {
        //接口请求成功
        agentList = data;
        // A full refresh is needed because the whole list reference was replaced, not edited in
        // place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFail(String msg) {
        //接口请求失败
        showToast(msg);
    }

    @Override
    public void onRequestFinish() {
        //请求结束
        hideProgressDialog();
    }


    class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.AgentViewHolder> {

        @Override
        public AgentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AgentViewHolder holder = new AgentViewHolder(LayoutInflater.from(AgentSelectActivity.this).inflate(R.layout.item_select, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(AgentViewHolder holder, int position) {
            holder.itemTv.setText(agentList.get(position).getEnterpriseName());
            // The row's Agent is kept as the tag. The click listener, set up once per holder, then
            // reads whichever item the recycled holder is showing now.
            holder.itemTv.setTag(agentList.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero rows while the list is null, so onBindViewHolder is never called before the
            // first response.
            return agentList == null ? 0 : agentList.size();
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
                        data.putExtra("agent", (Agent) itemTv.getTag());
                        // The caller reads the chosen agent under "agent". Leaving by back without
                        // a tap never sets RESULT_OK.
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }
    }

}
