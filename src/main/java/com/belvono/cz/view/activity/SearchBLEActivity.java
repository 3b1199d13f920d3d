/*
 * Lets the user find a Bluetooth LE printer, connect to it and print the PrintDetail passed in the
 * intent. Search starts an LE scan, and onLeScan adds one button per distinct device. Tapping a
 * device stops the scan and submits TaskOpen to the executor, and the IOCallBack methods
 * registered on mBt then enable or disable the controls. The two print buttons read a copy count
 * into the static OrderDetail2Activity.nPrintCount and show a preview dialog. Confirming the
 * preview submits TaskPrint, which prints through mPos using print settings held in static fields
 * of OrderDetail2Activity.
 */
package com.belvono.cz.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.model.PrintDetail;
import com.belvono.common.util.Prints;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.PreViewOderDialong;
import com.belvono.cz.view.customview.PreViewTitleDialong;
import com.lvrenyang.io.BLEPrinting;
import com.lvrenyang.io.IOCallBack;
import com.lvrenyang.io.Pos;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**  
 * <p>描述：蓝牙打印</p>
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SearchBLEActivity extends Activity implements IOCallBack, BluetoothAdapter.LeScanCallback {
	@BindView(R.id.tv_title)
	TextView titlTv;
	@BindView(R.id.linearlayoutdevices)
	LinearLayout linearlayoutdevices;
	@BindView(R.id.progressBarSearchStatus)
	ProgressBar progressBarSearchStatus;
	@BindView(R.id.tv_printtitl)
	Button printtitlTv;
	@BindView(R.id.tv_printoder)
	Button printoderTv;
	@BindView(R.id.buttonSearch)
	Button btnSearch;
	@BindView(R.id.buttonDisconnect)
	Button btnDisconnect;
	@BindView(R.id.et_num)
	EditText numEt;


	/**
	 * All open, close and print work is submitted here, off the UI thread. Submitted tasks start
	 * at once on one of up to 30 core threads.
	 */
	ExecutorService es = Executors.newScheduledThreadPool(30);
	/**
	 * mPos writes print commands through mBt; onCreate links the two with Set.
	 */
	Pos mPos = new Pos();
	BLEPrinting mBt = new BLEPrinting();
	private static String TAG = "SearchBTActivity";
	
	/**
	 * Gives the anonymous listeners and the tasks a reference to this activity for toasts and
	 * runOnUiThread.
	 */
	SearchBLEActivity mActivity;
	String num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchbt);
		ButterKnife.bind(this);
		titlTv.setText("打印运单");
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The activity finishes only when an adapter exists, is off and enable() fails; with no
		// adapter at all it stays open, and pressing Search then finishes it.
		if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled() && !mBluetoothAdapter.enable()) {
			// Bluetooth could not be turned on
			finish();
			return;
		}
		mActivity = this;
		// The print handlers call setPrintType on this without a null check, so callers must
		// supply the PrintDetail extra.
		printDetail = (PrintDetail) getIntent().getSerializableExtra("PrintDetail");

		// Only Search starts enabled; Disconnect and both print buttons wait for OnOpen.
		btnSearch.setEnabled(true);
		btnDisconnect.setEnabled(false);
		printtitlTv.setEnabled(false);
		printoderTv.setEnabled(false);

		// Both links must be set before any TaskOpen runs, so that the printer output and the
		// open/close callbacks reach this activity.
		mPos.Set(mBt);
		mBt.SetCallBack(this);
		// Resets the shared static count to match the default "1" shown in the field.
		OrderDetail2Activity.nPrintCount = 1;
		numEt.setText("1");
	}

	PrintDetail printDetail;
	@Override
	protected void onDestroy() {
		// performClick runs the Disconnect case, which submits TaskClose before shutdown();
		// shutdown lets already submitted tasks finish, so the close still runs.
		StopScan();
		btnDisconnect.performClick();
		es.shutdown();
		super.onDestroy();
	}

	/**
	 * Does nothing when the adapter is missing or off, so the spinner keeps its state in that
	 * case.
	 */
	private void StopScan() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			progressBarSearchStatus.setIndeterminate(false);
			mBluetoothAdapter.stopLeScan(this);
		}
	}
	private void StartScan() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			// Clears old results, because onLeScan removes duplicates only against buttons
			// currently in the list.
			linearlayoutdevices.removeAllViews();
			progressBarSearchStatus.setIndeterminate(true);
			mBluetoothAdapter.startLeScan(this);
		}
	}

	@OnClick({R.id.btn_back,R.id.buttonDisconnect,R.id.buttonSearch,R.id.tv_printtitl,R.id.tv_printoder})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.buttonDisconnect: {
			// The close runs in the background, so the toast appears without waiting for its
			// result; OnClose later resets the buttons.
			es.submit(new TaskClose(mBt));
			Toast.makeText(SearchBLEActivity.this,"断开成功",Toast.LENGTH_SHORT).show();
		}
		break;
		case R.id.buttonSearch: {
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter == null) {
				finish();
				return;
			}else
			{
				if (!mBluetoothAdapter.isEnabled()) {
					if (!mBluetoothAdapter.enable()) {
						finish();
						return;
					}
					// wait until the adapter reports enabled
					while (!mBluetoothAdapter.isEnabled()) {
					}
					Log.v(TAG, "Enable BluetoothAdapter");
				}
			}
			StartScan();
		}
		break;

		case R.id.tv_printtitl:{
			// Empty, non-numeric or too-large text throws NumberFormatException and becomes 0,
			// which is rejected. For example "3" sets nPrintCount to 3, while "0" or "-2" only
			// shows the toast.
			num = numEt.getText().toString();
			int k;
			try {
				k = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				k = 0;
			}
			if(k >0) {
				OrderDetail2Activity.nPrintCount = k;
				// Print type "2" goes with the title preview and "1" with the order preview;
				// TaskPrint passes printDetail on to Prints.PrintTicket.
				printDetail.setPrintType("2");
				showPreViewTitle();
			}else {
				Toast.makeText(mActivity,"打印数量必须大于0",Toast.LENGTH_SHORT).show();
			}
		}
		break;
		case R.id.tv_printoder: {
			num = numEt.getText().toString();
			int i;
			try {
				i = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				i = 0;
			}
			if(i >0) {
				OrderDetail2Activity.nPrintCount = i;
				printDetail.setPrintType("1");
				showPreViewOrder();
			}else {
				Toast.makeText(mActivity,"打印数量必须大于0",Toast.LENGTH_SHORT).show();
			}
		}
		break;

		default:
			break;
		}
	}
	/**
	 * OK closes the dialog, disables both print buttons and prints in the background; TaskPrint
	 * enables them again only if the link is still open. Cancel only closes the dialog.
	 */
	private void showPreViewOrder() {
		final PreViewOderDialong preViewOrder = new PreViewOderDialong();
		preViewOrder.showDialong(this,printDetail);
		preViewOrder.getBtnOK().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preViewOrder.dialogCancel();
				printtitlTv.setEnabled(false);
				printoderTv.setEnabled(false);
				es.submit(new TaskPrint(mPos));
			}
		});
		preViewOrder.getBtnCancel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preViewOrder.dialogCancel();
			}
		});
	}

	/**
	 * Same flow as showPreViewOrder, except that OK submits the print before it closes the dialog.
	 */
	private void showPreViewTitle() {
		final PreViewTitleDialong preViewTitle = new PreViewTitleDialong();
		 preViewTitle.showDialong(this,printDetail);
		 preViewTitle.getBtnOK().setOnClickListener(new View.OnClickListener() {
		 	@Override
		 	public void onClick(View v) {
				printtitlTv.setEnabled(false);
				printoderTv.setEnabled(false);
				es.submit(new TaskPrint(mPos));
				 preViewTitle.dialogCancel();
		 	}
		 });
		preViewTitle.getBtnCancel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 preViewTitle.dialogCancel();
			}
		});
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Work moves to the UI thread because it changes views. Scan results can repeat for the
		// same device, so duplicates are filtered below.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (device != null) {
					final String address = device.getAddress();
					String name = device.getName();
					// A null name, or a name equal to the address, is shown as "BT", so the label
					// is "BT: " followed by the address.
					if (name == null) {
						name = "BT";
					} else if (name.equals(address)) {
						name = "BT";
					}
					final Button button = new Button(mActivity);
					button.setText(name + ": " + address);
					int i;
					// skip devices that are already listed
					for (i = 0; i < linearlayoutdevices.getChildCount(); i++) {
						Button btn = (Button) linearlayoutdevices
								.getChildAt(i);
						if (btn.getText().equals(button.getText())) {
							break;
						}
					}
					if (i == linearlayoutdevices.getChildCount()) {
						button.setGravity(Gravity.CENTER_VERTICAL
								| Gravity.LEFT);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Locks every control while connecting and stops the scan, then
								// opens the link in the background. OnOpen or OnOpenFailed unlocks
								// the controls again.
								Toast.makeText(mActivity,"正在连接蓝牙...",Toast.LENGTH_SHORT).show();
								btnSearch.setEnabled(false);
								linearlayoutdevices
										.setEnabled(false);
								for (int i = 0; i < linearlayoutdevices.getChildCount(); i++) {
									Button btn = (Button) linearlayoutdevices
											.getChildAt(i);
									btn.setEnabled(false);
								}
								btnDisconnect.setEnabled(false);
								printtitlTv.setEnabled(false);
								printoderTv.setEnabled(false);
								mActivity.StopScan();
								es.submit(new TaskOpen(mBt,address,mActivity));
							}
						});
						// The alpha runs from 0 to 255, so 100 makes the button background partly
						// transparent.
						button.getBackground().setAlpha(100);
						linearlayoutdevices.addView(button);
					}
				}
			}
		});
	}

	@Override
	public void OnOpen() {
		// Once connected, Disconnect and printing are enabled, and Search and the device list are
		// locked so a second connection cannot start.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				btnDisconnect.setEnabled(true);
				printtitlTv.setEnabled(true);
				printoderTv.setEnabled(true);
				btnSearch.setEnabled(false);
				linearlayoutdevices.setEnabled(false);
				for (int i = 0; i < linearlayoutdevices.getChildCount(); i++) {
					Button btn = (Button) linearlayoutdevices
							.getChildAt(i);
					btn.setEnabled(false);
				}
				Toast.makeText(mActivity,"连接成功",Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void OnOpenFailed() {
		// Puts the screen back into its searchable state so the user can pick another device.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				btnDisconnect.setEnabled(false);
				printtitlTv.setEnabled(false);
				printoderTv.setEnabled(false);
				btnSearch.setEnabled(true);
				linearlayoutdevices.setEnabled(true);
				for (int i = 0; i < linearlayoutdevices.getChildCount(); i++) {
					Button btn = (Button) linearlayoutdevices
							.getChildAt(i);
					btn.setEnabled(true);
				}
				Toast.makeText(mActivity,"连接失败",Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	public void OnClose() {
		// Same reset as OnOpenFailed but without a toast; this runs after TaskClose as well as on
		// any other close reported by mBt.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				btnDisconnect.setEnabled(false);
				printtitlTv.setEnabled(false);
				printoderTv.setEnabled(false);
				btnSearch.setEnabled(true);
				linearlayoutdevices.setEnabled(true);
				for (int i = 0; i < linearlayoutdevices.getChildCount(); i++) {
					Button btn = (Button) linearlayoutdevices
							.getChildAt(i);
					btn.setEnabled(true);
				}
			}
		});
	}

	/**
	 * An inner class, because it reads printDetail and this activity's resources. It passes the
	 * static print settings of OrderDetail2Activity and the current copy count to
	 * Prints.PrintTicket.
	 */
	public class TaskPrint implements Runnable {
		Pos pos = null;

		public TaskPrint(Pos pos) {
			this.pos = pos;
		}

		@Override
		public void run() {
			final boolean bPrintResult = Prints.PrintTicket(getApplicationContext(),
					pos, OrderDetail2Activity.nPrintWidth, OrderDetail2Activity.bCutter,
					OrderDetail2Activity.bDrawer, OrderDetail2Activity.bBeeper, OrderDetail2Activity.nPrintCount,
					OrderDetail2Activity.nPrintContent, OrderDetail2Activity.nCompressMethod,  OrderDetail2Activity.bCheckReturn,printDetail);

			// Read on the worker thread after printing, so the print buttons are enabled again
			// only if the link survived the job.
			final boolean bIsOpened = pos.GetIO().IsOpened();


			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mActivity.getApplicationContext(),
							bPrintResult ? getResources().getString(R.string.printsuccess) : getResources().getString(R.string.printfailed),
							Toast.LENGTH_SHORT)
							.show();
					mActivity.printtitlTv.setEnabled(bIsOpened ? true : false);
					mActivity.printoderTv.setEnabled(bIsOpened ? true : false);

				}
			});
		}
	}

	/**
	 * A static class, so it uses only the link, address and context given to it; success or
	 * failure comes back through the IOCallBack methods.
	 */
	public static class TaskOpen implements Runnable {
		BLEPrinting bt = null;
		String address = null;
		Context context = null;

		public TaskOpen(BLEPrinting bt, String address, Context context) {
			this.bt = bt;
			this.address = address;
			this.context = context;
		}

		@Override
		public void run() {
			bt.Open(address, context);
		}
	}

	/**
	 * Closes mBt on a worker thread; the UI is updated afterwards by OnClose.
	 */
	public static class TaskClose implements Runnable {
		BLEPrinting bt = null;
		public TaskClose(BLEPrinting bt) {
			this.bt = bt;
		}
		@Override
		public void run() {
			bt.Close();
		}
	}
}
