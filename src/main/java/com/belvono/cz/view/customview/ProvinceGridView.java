/*
 * Shows 34 one-character province abbreviations as a seven-column grid and reports a tapped one to
 * a listener. The view sets its own layout manager and adapter in init, so either constructor
 * gives a working grid. The adapter binds each array entry by position, and each holder's click
 * listener reads the abbreviation back from the view tag and passes it on. The listener field is
 * read at click time, so it can be set before or after the grid is shown.
 */
package com.belvono.cz.view.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvono.cz.R;

/**
 * 省市选择控件
 * 
 */
public class ProvinceGridView extends RecyclerView {
	
	/**
	 * Array order is display order: with seven columns, 34 entries fill four rows and leave six in
	 * the fifth.
	 */
	public final static String[] PROVINCES = {"京","粤","津","渝","黑","吉","辽","蒙","冀","新","甘","青","陕","宁","豫","鲁","晋","皖","鄂","湘","苏","川","黔","滇","桂","藏","浙","赣","闽","沪","琼","港","澳","台"};

	public ProvinceGridView(Context context) {
		super(context);
		init(context);
	}

	public ProvinceGridView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化
	 * @param context context
	 */
	private void init(Context context) {

		setBackgroundColor(getResources().getColor(R.color.white));
		setLayoutManager(new GridLayoutManager(context, 7));
		setAdapter(new ProvinceAdapter());

	}
	
	/**
	 * 选择省、市的内部适配器
	 * 
	 */
	class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProViewHolder>{

		/**
		 * 初始化ViewHolder
		 * @param parent parent
		 * @param viewType viewType 
		 * @return ProViewHolder
		 */
		@Override
		public ProViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated against the parent for its layout params but not attached, since
			// RecyclerView attaches the item itself.
			ProViewHolder holder = new ProViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_province, parent, false));
			return holder;
		}
        
	    /**
	     *  填充holder
	     * @param holder ProViewHolder
	     * @param position 列表item下标
	     */
		@Override
		public void onBindViewHolder(ProViewHolder holder, int position) {
			holder.itemTv.setText(PROVINCES[position]);
			// The tag carries the abbreviation to the click handler, so a recycled holder always
			// reports the entry it currently shows.
			holder.itemTv.setTag(PROVINCES[position]);
		}

		/**
		 * 获取itemcount
		 */
		@Override
		public int getItemCount() {
			return PROVINCES.length;
		}
        /**
         * holder
         * 
         */
		class ProViewHolder extends ViewHolder {

			TextView itemTv;
			
			public ProViewHolder(View view) {
				super(view);
				itemTv = view.findViewById(R.id.tv_item);
				itemTv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// With no listener set, taps are ignored.
						if (onItemSelectedListener != null) {
							onItemSelectedListener.onSelectedd(itemTv.getTag().toString());
						}
					}
				});

			}

		}

	}
    /**
     * 选择监听器
     * 
     */
	public interface OnItemSelectedListener {
		//选择
		void onSelectedd(String province);
	}

	private OnItemSelectedListener onItemSelectedListener;
	
	public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}
}
