/*
 * Shows a paged, pull-to-refresh list of goods sources from a server, filtered by departure area,
 * destination area and vehicle type, and locates the device first so the departure filter and
 * coordinates come from the current position. The page and refresh fields are shared state: every
 * reload path sets page to 1 and refresh to 1 before calling getGoodsSource, load-more sets
 * refresh to 2 and increments page, and the response callback reads refresh to decide whether to
 * clear the list and which completion call to make. A Timer posts messages to a main-thread
 * Handler: message 0 reschedules itself every 10 seconds, re-reads the location and reloads the
 * first page; message 1 uploads the push registration id, retried 60 seconds after a failure.
 * onDestroy cancels the timer, pending handler messages and requests tagged with this fragment.
 */
package com.belvono.cz.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.FinishListener;
import com.belvono.common.model.GoodsName;
import com.belvono.common.model.GoodsSource;
import com.belvono.common.model.PCD;
import com.belvono.common.model.PopupAdverts;
import com.belvono.common.model.VehicleType;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ServiceInterfaceUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.RobOrderAdapter;
import com.belvono.cz.view.activity.LineActivity;
import com.belvono.cz.view.activity.PCDSelectActivity;
import com.belvono.cz.view.activity.RobOrderConditionActivity;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.belvono.cz.view.customview.SecuritiesrInfoPopupwindows;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class RobOrderFragment extends com.belvono.cz.view.fragment.BaseFragment{

	@BindView(R.id.ptrrv)
	PullToRefreshRecyclerView mPtrrv;
	

	
	@BindView(R.id.tv_city)
	TextView cityTv;

	
	/**
	 * Backing list shared with the adapter; a first-page response clears it, and a later page
	 * appends to it.
	 */
	private List<GoodsSource> list = new ArrayList<>();
	private RobOrderAdapter adapter;
    /**
     * 1 means the pending request replaces the list (pull, filter change, timer, empty-view tap);
     * 2 means it appends the next page.
     */
    private int refresh =1;
    /**
     * 1-based page number sent to the server; incremented before a load-more request and
     * decremented again if that request fails on the network.
     */
    private  int page=1;
    /**
     * Location callback used by the periodic timer; unlike the first-fix callback it only uploads
     * the position and never changes labels or filters or reloads the list.
     */
    FinishListener<AMapLocation> interfac;

	PopupAdverts adverts;

	public static final int SETREGION_SECURITES = 106;
	public static String securitiesAmt = "0";
	public static String securitiesTxt = "0";
	public static String securitiesId = "0";
	@BindView(R.id.tv_faddress)
	TextView faddressTv;//出发地
	@BindView(R.id.tv_taddress)
	TextView taddressTv;//目的地
	@BindView(R.id.tv_condition)
	TextView conditionTv;//筛选条件
	@BindView(R.id.btn_cartype_cancel)
	Button cccancelBtn;

	@BindView(R.id.btn_goodsname_cancel)
	Button gccancelBtn;
	@BindView(R.id.frame_condition)
	ViewGroup conditionFrame;
	
	
	/**
	 * An empty string means no filter for that field; it is still sent as a parameter.
	 */
	private  String client_position_id ="";
	private  String receive_position_id ="";
	private  String requ_CarTypeID ="";
	AMapLocation locationM;
	/**
	 * String forms of the last located coordinates, empty until the first fix and sent with every
	 * list request.
	 */
	String lat = "";
	String lot = "";

	@BindView(R.id.frame_statusbar)
	View statusFrame;
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pager_main_roborder, null);
		ButterKnife.bind(this, view);
		// Created here and nulled in onDestroy, which is why scheduleRetry and the handler check
		// it for null before scheduling.
		mTimer = new Timer();
		int  current = android.os.Build.VERSION.SDK_INT;
		// The status bar placeholder is shown only on SDK 21 and above and hidden below that.
		if(current >= 21){
			statusFrame.setVisibility(View.VISIBLE);
		} else {
			statusFrame.setVisibility(View.GONE);
		}
		
		mPtrrv.setSwipeEnable(true);
		DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
		mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
	     adapter = new RobOrderAdapter(getActivity(),list);
		mPtrrv.setAdapter(adapter);
		View emptyView=View.inflate(getActivity(),R.layout.empty_view,null);
		mPtrrv.setEmptyView(emptyView);
		mPtrrv.setLoadMoreFooter(loadMoreView);

		// The popup advert request runs independently of the location lookup.
		getPopupAdverts();

		// First-fix callback: on success it stores coordinates, sets both city labels, uses the
		// area code as the departure filter and loads the list; on error it shows the nationwide
		// label and loads without location, and error code 12 also shows a permission toast.
		FinishListener<AMapLocation> locationCallback = new FinishListener<AMapLocation>() {
			@Override
			public void finish(AMapLocation location) {
				if(location!=null){
					locationM = location;
					lat =""+ locationM.getLatitude();
					lot =""+ locationM.getLongitude();
					cityTv.setText(location.getCity());
					faddressTv.setText(location.getCity());
					client_position_id=locationM.getAdCode();
					getGoodsSource();
					if (UserUtil.isLogin()) {
						Update(location);
					}
				}
			}

			@Override
			public void error(int ecode, String msg) {
				if(ecode==12){
					ToastUtils.showToast(getContext(),"定位失败，请在授权管理授权定位权限");
				}
				cityTv.setText("全国");
				getGoodsSource();
			}
		};
		//先获取定位
		ServiceInterfaceUtil.getLocation(getContext(), locationCallback);


		interfac = new FinishListener<AMapLocation>() {
			@Override
			public void finish(AMapLocation location) {
				if (location!=null) {
					if (UserUtil.isLogin()) {
						Update(location);
					}
				}
			}

			@Override
			public void error(int ecode, String msg) {
				if(ecode==12){
					ToastUtils.showToast(getContext(),"定位失败，请在授权管理授权定位权限");
				}

			}
		};
		// Both tasks fire once after 10 s; MyPagerTask becomes periodic because handler message 0
		// schedules a new one each time.
		mTimer.schedule(new MyPagerTask(),10000);//10秒后开始执行

		mTimer.schedule(new MyTask(), 10000);
		
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page=1;
				refresh = 1;
				getGoodsSource();

			}
		});

		mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
			@Override
			public void onLoadMoreItems() {
				// refresh is set to 2 before the page advances so the response appends instead of
				// clearing.
				refresh = 2;
				page++;
				getGoodsSource();
			}
		});
		// Bus event "refreshview" reloads the first page and re-uploads the push registration id;
		// the subscription is released in onDestroyView.
		refreshView = RxBus.get().register("refreshview", String.class);
		refreshSubscription = refreshView.subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				if (s.equals("refreshview")) {
					page=1;
					refresh = 1;
					getGoodsSource();
					//注册
					 String id = JPushInterface.getRegistrationID(getActivity());
					setRegistration(id);
				}
			}
		});

		// Tapping the empty view retries the first page.
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page=1;
				refresh=1;
				getGoodsSource();
			}
		});
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unsubscribing here stops bus events from reaching views that are no longer bound.
		if (refreshSubscription != null) {
			refreshSubscription.unsubscribe();
			refreshSubscription = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		// Timer.cancel does not drop messages already posted, so queued handler messages are
		// removed here as well.
		connHandler.removeCallbacksAndMessages(null);
		// In-flight requests tagged with this fragment are cancelled so their callbacks do not run
		// after destruction.
		OkGo.getInstance().cancelTag(this);
	}

	/**
	 * Sends all current filters, the coordinates and the page number; the callback both updates
	 * the list and ends the refresh or load-more indicator.
	 */
	public void getGoodsSource() {
		String url = "http://www.freight.example:9091/AppApi/QueryGoodsSourceNew";
		OkGo.<String>get(url).tag(this)
				.params("userId", UserUtil.getUserId())
				.params("client_position_id", client_position_id)
				.params("receive_position_id", receive_position_id)
				.params("requ_CarTypeID", requ_CarTypeID)
				.params("lot", lot)
				.params("lat", lat)
				.params("page", page)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						// An empty body is ignored, leaving the list and the loading indicator
						// unchanged.
						if(!TextUtils.isEmpty(s)) {
							ResponseResult result = ResponseResult.build(s);
							// The list is cleared before success is checked, so a failed
							// first-page response also empties the shown list at the adapter
							// refresh below.
							if(refresh==1){
								list.clear();
							}

							if (result.isSuccess()) {
								List<GoodsSource> info = GsonUtil.stringToArray(result.getStringData(), GoodsSource[].class);

								// onFinishLoading(true,true) after a non-empty page keeps
								// load-more enabled.
								if (info.size() != 0) {
									list.addAll(info);
									adapter.refresh(list);
									if(refresh==1){
										mPtrrv.setOnRefreshComplete();
										mPtrrv.onFinishLoading(true,true);
									}else if(refresh==2){
										mPtrrv.setOnLoadMoreComplete();
										mPtrrv.onFinishLoading(true,true);
									}

								}else {
									// An empty first page shows the empty view; an empty later
									// page turns load-more off with (false,false), leaves page at
									// its incremented value and toasts "no more data".
									if(refresh==1){
										adapter.refresh(list);
										mPtrrv.setOnRefreshComplete();
										mPtrrv.onFinishLoading(true,true);
									}else if(refresh==2){
										mPtrrv.setOnLoadMoreComplete();
										mPtrrv.onFinishLoading(false,false);
										ToastUtils.showToast(getActivity(),"没有更多的数据");
									}
								}

							}else {
								ToastUtils.showToast(getActivity(), result.getMessage());
								adapter.refresh(list);
								if(refresh==1){
									mPtrrv.setOnRefreshComplete();
									mPtrrv.onFinishLoading(true,true);
								}else if(refresh==2){
									mPtrrv.setOnLoadMoreComplete();
									mPtrrv.onFinishLoading(true,false);
								}
							}
						}
					}
					@Override
					public void onError(Call call, Response response, Exception e) {
						ToastUtils.showToast(getActivity(),"网络错误");
						// A failed load-more rolls the page back, e.g. page 3 failing returns it
						// to 2 so the next load-more asks for 3 again; a failed refresh clears the
						// list and resets page to 1.
						if(refresh==2){
							page--;
						}else{
							list.clear();
							page = 1;
						}
						adapter.refresh(list);
					if(refresh==1){
						mPtrrv.setOnRefreshComplete();
						mPtrrv.onFinishLoading(true,false);
					} else if(refresh==2){
						mPtrrv.setOnLoadMoreComplete();
						mPtrrv.onFinishLoading(true,false);
					}
					}
				});
	}

	/**
	 * The popup is shown only when the server returns a non-empty popMsg list and the fragment is
	 * still attached to an activity.
	 */
	public void getPopupAdverts() {
		String url = "http://www.freight.example:9091/AppApi/GetPopupAdverts";
		OkGo.<String>get(url).tag(this)
				.params("userId", UserUtil.getUserId())
				.params("app_type","1")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if(!TextUtils.isEmpty(s)) {
							ResponseResult result=ResponseResult.build(s);
							if(result.isSuccess()){
								adverts = GsonUtil.parseJsonWithGson(result.getStringData(), PopupAdverts.class);
								if (adverts!=null){
									if (adverts.getPopMsg().size()!=0){
										if(getActivity() != null){
											final SecuritiesrInfoPopupwindows securitiesrInfo =new SecuritiesrInfoPopupwindows();
											securitiesrInfo.showSecuritiesrInfo(getActivity(),adverts);
											securitiesrInfo.cancelTv.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													securitiesrInfo.dismissPopu();
												}
											});
										}
									}
								}
							}

						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						Log.d("lzb","//"+e.getMessage());
					}
				});
	}

	@OnClick({R.id.tv_faddress,R.id.tv_taddress,R.id.tv_yhj,R.id.tv_condition,R.id.btn_cartype_cancel,R.id.btn_goodsname_cancel})
	public void onClick(View view){
		switch (view.getId()){
				// The "type" extra tells the selector whether it picks a departure (1) or a
				// destination (2); the result comes back to onActivityResult under the matching
				// request code.
				case R.id.tv_faddress://出发地
					Intent intent = new Intent(getActivity(), PCDSelectActivity.class);
					intent.putExtra("type", "1");
					startActivityForResult(intent, REQUEST_ADDRESS_FROM);

					break;
				case R.id.tv_taddress://目的地
					Intent intent1 = new Intent(getActivity(), PCDSelectActivity.class);
					intent1.putExtra("type", "2");
					startActivityForResult(intent1, REQUEST_ADDRESS_TO);

					break;
				case R.id.tv_condition://筛选
					Intent intent2 = new Intent(getActivity(), RobOrderConditionActivity.class);
					startActivityForResult(intent2, REQUEST_CONDITION);
					break;
				// Clearing the vehicle-type filter hides its button, hides the whole condition
				// frame if the goods-name button is not showing, and reloads the first page.
				case R.id.btn_cartype_cancel:
					cccancelBtn.setVisibility(View.GONE);
					if(!gccancelBtn.isShown()){
						conditionFrame.setVisibility(View.GONE);
					}
					requ_CarTypeID = "";
					page=1;
					refresh=1;
					getGoodsSource();

					break;
				// This changes visibility only; no filter field is reset and no reload happens.
				case R.id.btn_goodsname_cancel:
					gccancelBtn.setVisibility(View.GONE);
					if(!cccancelBtn.isShown()){
						conditionFrame.setVisibility(View.GONE);
					}
					break;
			case R.id.tv_yhj:
				Intent inte = new Intent(getActivity(), LineActivity.class);
				startActivity(inte);

				break;
		}
	}

	/**
	 * Request codes matched in onActivityResult.
	 */
	public static final int REQUEST_ADDRESS_FROM = 1;
	public static final int REQUEST_ADDRESS_TO = 2;
	public static final int REQUEST_CONDITION = 3;
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A null result (for example a cancelled selector) leaves every filter unchanged.
		if (data == null) {
			return;
		}
		// Province, city and district overwrite the id and label in turn, so the most specific
		// non-null level wins; e.g. province and city set with district null gives the city's id
		// and name, and a null province first resets to "" and the nationwide label.
		if (requestCode == REQUEST_ADDRESS_FROM) {
			PCD province = (PCD) data.getSerializableExtra("province");
			PCD city = (PCD) data.getSerializableExtra("city");
			PCD district = (PCD) data.getSerializableExtra("district");
			if(province !=null){
				client_position_id= province.getFAddressID();
				String fName= province.getFAddressName();
				faddressTv.setText(fName);
			}else {
				client_position_id= "";
				faddressTv.setText("全国");
			}
			if(city !=null){
				client_position_id= city.getFAddressID();
				String fName= city.getFAddressName();
				faddressTv.setText(fName);
			}

			if(district !=null){
				client_position_id= district.getFAddressID();
				String fName= district.getFAddressName();
				faddressTv.setText(fName);
			}
			page=1;
			refresh=1;
			getGoodsSource();
		}
		else if (requestCode == REQUEST_ADDRESS_TO) {
			// Same most-specific-wins rule as for the departure, applied to the destination id and
			// label.
			PCD province = (PCD) data.getSerializableExtra("province");
			PCD city = (PCD) data.getSerializableExtra("city");
			PCD district = (PCD) data.getSerializableExtra("district");
			if(province !=null){
				 receive_position_id= province.getFAddressID();
				String sName= province.getFAddressName();
				taddressTv.setText(sName);
			}else {
				receive_position_id= "";
				taddressTv.setText("全国");
			}
			if(city !=null){
				receive_position_id= city.getFAddressID();
				String sName= city.getFAddressName();
				taddressTv.setText(sName);
			}
			if(district !=null){
				receive_position_id= district.getFAddressID();
				String sName= district.getFAddressName();
				taddressTv.setText(sName);
			}
			page=1;
			refresh=1;
			getGoodsSource();
		}

		else if (requestCode == REQUEST_CONDITION) {
			// Only the vehicle type affects the request: its ID becomes the filter, or the filter
			// is cleared when there is no type or no ID.
			GoodsName goodsName = (GoodsName) data.getSerializableExtra("GoodsName");
			VehicleType vehicleType= (VehicleType) data.getSerializableExtra("VehicleType");
			if(vehicleType != null && vehicleType.getFCarTypeID()!=null ){
				requ_CarTypeID= vehicleType.getFCarTypeID();

			}else {
				requ_CarTypeID ="";
			}

			page=1;
			refresh=1;
			getGoodsSource();
		}

	}
	
	public void Update(AMapLocation location) {
		// Posts the position with actionType 1 and the area code; the response's message is read,
		// a malformed body only prints a stack trace, and nothing is shown to the user.
		String url = "http://www.freight.example:9091/AppApi/PositionUpdate";
		OkGo.<String>post(url).tag(this)
				.params("userId", UserUtil.getUserId())
				.params("actionType", 1)
				.params("longitude", location.getLongitude())
				.params("latitude", location.getLatitude())
				.params("city_code", location.getAdCode())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if(!TextUtils.isEmpty(s)) {
							try {
								JSONObject object = new JSONObject(s);
								String str = object.getString("message");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	//上传极光推送
	public void setRegistration(String regId) {
		// Uploads the push registration id; a failed server result or a network error both lead to
		// scheduleRetry.
		String url = "http://www.freight.example:9091/AppApi/SetRegistration";
		OkGo.<String>post(url).tag(this)
				.params("userId",UserUtil.getUserId())
				.params("registration_id",regId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if(!TextUtils.isEmpty(s)) {
							ResponseResult regResult = ResponseResult.build(s);
							if (!regResult.isSuccess()){
								scheduleRetry();//推送没成功 60秒后执行
							}else {
								Log.d("lzb",""+regResult.getMessage());
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						//极光推送没成功 60秒后执行
						scheduleRetry();
					}

				});
	}


	/**
	 * Keeps at most one pending retry by cancelling the previous one before scheduling another 60
	 * s out; after onDestroy nulls the timer it does nothing, which avoids scheduling on a
	 * cancelled Timer, since that throws IllegalStateException.
	 */
	private void scheduleRetry() {
		if (mTimer == null) {
			return;
		}
		if (mRetryTask != null) {
			mRetryTask.cancel();
		}
		mRetryTask = new MyTask();
		mTimer.schedule(mRetryTask, 60000);
	}

    private Timer mTimer;
    private TimerTask mRetryTask;
    private Observable<String> refreshView;
    private Subscription refreshSubscription;
	/**
	 * Codes 6002 and 6014 schedule MyTask after 60 s, which re-uploads the registration id; other
	 * codes only log.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			switch (code) {
				case 0:
					logs = "Set tag and alias success极光推送别名设置成功";
					Log.d("lzb",logs);
					break;
				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
					Log.d("lzb",logs);
					if (mTimer != null) {
						mTimer.schedule(new MyTask(), 60000);//别名没设置 60秒后执行
					}
					break;
				case 6014:
					if (mTimer != null) {
						mTimer.schedule(new MyTask(), 60000);//别名没设置 60秒后执行
					}
					break;
				default:
					logs = "极光推送设置失败，Failed with errorCode = " + code;
					Log.d("lzb",logs);
			}

		}

	};

    /**
     * The handler is bound to the thread that creates the fragment, the main thread, so timer
     * tasks running on the Timer thread post here to touch views and start requests safely.
     */
    private Handler connHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The registration id is uploaded only for a logged-in user; otherwise the
                    // message does nothing and is not retried.
                    if(UserUtil.isLogin()){
                        String id = JPushInterface.getRegistrationID(getActivity());
                        setRegistration(id) ;
                    }

                    break;
				case 0:
					// Scheduling the next MyPagerTask here repeats message 0 every 10 s while the
					// timer is alive.
					if (mTimer != null) {
						mTimer.schedule(new MyPagerTask(), 10000);//10秒后开始执行
					}

					if (interfac != null) {
						ServiceInterfaceUtil.getLocation(getContext(),interfac);
					}


					// The periodic reload runs only while refresh is 1; after a load-more leaves
					// it at 2, reloads stop until a pull, filter change or empty-view tap sets it
					// back to 1.
					if(refresh==1){
						page=1;
						refresh=1;
						getGoodsSource();
					}
					break;
            }
        }
    };

	/**
	 * Runs on the Timer's background thread and only posts message 1 so the upload starts on the
	 * main thread.
	 */
	private class MyTask extends TimerTask {            //创建一个类，继承TimerTask，用来执行线程
		@Override
		public void run() {
			connHandler.sendEmptyMessage(1);    //发送给handler
		}
	}


	/**
	 * Posts message 0 so the periodic location read and reload happen on the main thread.
	 */
	private class MyPagerTask extends TimerTask {            //创建一个类，继承TimerTask，用来执行线程
		@Override
		public void run() {
			connHandler.sendEmptyMessage(0);    //发送给handler
		}
	}
}
