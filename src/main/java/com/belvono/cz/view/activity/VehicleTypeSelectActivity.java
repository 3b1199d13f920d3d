/*
 * Shows vehicle types loaded by GetVehicleTypePrensenter as a list and returns the tapped one to
 * the calling screen. onCreate attaches the adapter and then asks the presenter to load. The
 * presenter reports back through the IBaseView callbacks: progress dialog before, list stored and
 * redrawn on success, toast on failure, dialog hidden at finish. A tap puts the chosen VehicleType
 * in the result under "vehicle_type" with RESULT_OK and closes the activity.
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
import com.belvono.common.model.VehicleType;
import com.belvono.common.presenter.GetVehicleTypePrensenter;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

import java.util.List;

/**
 * 选择车辆类型
 * @see com.belvono.common.model.VehicleType
 */
public class VehicleTypeSelectActivity extends BaseActivity implements IBaseView<List<VehicleType>> {

    @BindView(R.id.navi)
    NavigationBar navigationBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AgentAdapter adapter;

    /**
     * Null until the first successful load; getItemCount treats null as zero rows.
     */
    private List<VehicleType> list;

    private GetVehicleTypePrensenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        navigationBar.setTitle("选择车辆类型");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentAdapter();
        recyclerView.setAdapter(adapter);

        // The presenter is given this activity as its view, so the loaded data arrives in
        // onRequestSuccess.
        presenter = new GetVehicleTypePrensenter(this);
        presenter.getVehicleTypes();
    }

    @Override
    public void onRequestBefore() {
        showProgressDialog("正在获取车辆类型数据...");
    }

    @Override
    public void onRequestSuccess(List<VehicleType> agents) {
        // The list is replaced by reference and the whole adapter is redrawn, with no item-level
        // diff.
        this.list = agents;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFail(String error) {
                showToast(error);
    }

    @Override
    public void onRequestFinish() {
                hideProgressDialog();
    }

    class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.AgentViewHolder>{

        @Override
        public AgentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AgentViewHolder holder = new AgentViewHolder(LayoutInflater.from(VehicleTypeSelectActivity.this)
                                                            .inflate(R.layout.item_select, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(AgentViewHolder holder, int position) {
            holder.itemTv.setText(list.get(position).getFCarTypeName());
            // The click listener is set once per holder, so the tag is what tells it which item
            // the recycled row currently shows.
            holder.itemTv.setTag(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        class AgentViewHolder extends RecyclerView.ViewHolder{
            TextView itemTv;
            public AgentViewHolder(View view){
                super(view);
                itemTv = view.findViewById(R.id.tv_select);
                itemTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        // The caller reads the chosen type back from the result Intent under the
                        // key "vehicle_type".
                        data.putExtra("vehicle_type",(VehicleType)itemTv.getTag());
                        setResult(RESULT_OK,data);
                        finish();
                    }
                });
            }
        }
    }
}
