/*
 * A custom top bar that inflates navigation_bar into itself, then sets up its title, left, right
 * and ok buttons and an optional search box from XML attributes. Button clicks go to a single
 * INaviBarBtnClickListener. When none is set, the left button instead finishes the host Activity,
 * and both the right icon and the ok text button report as a right-button click. When search is
 * enabled, text edits are debounced through a Handler and the current text is handed to the
 * OnSearchChangeListener. Listeners are read at event time, so they may be set at any point after
 * construction.
 */
package com.belvono.common.view.bars;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvono.common.R;

public class NavigationBar extends RelativeLayout {
    private static final int HEIGHT_DEFAULT = 55;
    
    private View statusBar;
    private TextView titleTv;
    private EditText searchEt;
    private ImageButton leftBtn;
    private ImageButton rightBtn;
    private Button okBtn;
    
    private INaviBarBtnClickListener naviBarBtnClickListener;
    private OnSearchChangeListener onSearchChangeListener;
    
    /**
     * Created when the view is constructed, so it posts to that thread's Looper, normally the UI
     * thread. The debounce relies on removeCallbacks and postDelayed both using this same
     * instance.
     */
    private Handler handler = new Handler();
    /**
     * Reads the EditText when it runs rather than when the edit happened, so the listener receives
     * only the latest text. A listener set or cleared during the delay is the one consulted.
     */
    private Runnable searchRunnable = new Runnable() {
        
        @Override
        public void run() {
            if(onSearchChangeListener != null){
                onSearchChangeListener.onSearchChange(searchEt.getText().toString());
            }
            
        }
    };
    
    /**
     * A bar built in code passes null attrs, so none of the attribute handling runs: visibilities
     * stay as the layout sets them and the search watcher is never attached.
     */
    public NavigationBar(Context context) {
        super(context);
        initView(context, null);
    }
    
    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    
    public void setNaviBarBtnClickListener(INaviBarBtnClickListener naviBarClickListener) {
        this.naviBarBtnClickListener = naviBarClickListener;
    }
    
    public void setOnSearchChangeListener(OnSearchChangeListener onSearchChangeListener) {
        this.onSearchChangeListener = onSearchChangeListener;
    }

    /**
     * Inflates with this RelativeLayout as the root, so the findViewById calls below search its
     * own children; they must come after the inflate.
     */
    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.navigation_bar, this);
        this.statusBar = findViewById(R.id.frame_statusbar);
        this.titleTv = findViewById(R.id.tv_title);
        this.leftBtn = findViewById(R.id.btn_topbar_left);
        this.rightBtn = findViewById(R.id.btn_topbar_right);
        this.okBtn = findViewById(R.id.btn_topbar_ok);
        this.searchEt = findViewById(R.id.et_search);
        // The status bar placeholder is shown when SDK_INT is 21 or higher and removed below that.
        if(isVersionLt5()) {
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
        // The cast needs the context to be an Activity. A listener, once set, fully replaces the
        // finish behaviour, and setting it back to null restores it.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(naviBarBtnClickListener != null) {
                    naviBarBtnClickListener.onLeftButtonClick();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
        
        rightBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(naviBarBtnClickListener != null) {
                    naviBarBtnClickListener.onRightButtonClick();
                }
            }
        });
        
        // The text ok button reports through onRightButtonClick, just like rightBtn, so a listener
        // cannot tell the two apart.
        okBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(naviBarBtnClickListener != null) {
                    naviBarBtnClickListener.onRightButtonClick();
                }
            }
        });
        
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
            String title = typedArray.getString(R.styleable.NavigationBar_naviBartitle);
            titleTv.setText(title);
            // Defaults: the left button is shown unless naviBarIsShowLeft is false; right, ok and
            // search stay hidden unless set true.
            boolean isShowLeftBtn = typedArray.getBoolean(R.styleable.NavigationBar_naviBarIsShowLeft, true);
            if(isShowLeftBtn)
                leftBtn.setVisibility(View.VISIBLE);
            else
                leftBtn.setVisibility(View.GONE);
            boolean isShowRightBtn = typedArray.getBoolean(R.styleable.NavigationBar_naviBarIsShowRight, false);
            if(isShowRightBtn)
                rightBtn.setVisibility(View.VISIBLE);
            else
                rightBtn.setVisibility(View.GONE);
            // 0 means the attribute is absent, in which case the layout's own icon is kept.
            int rightBtnRes = typedArray.getResourceId(R.styleable.NavigationBar_naviBarRightBtnIcon, 0);
            if(rightBtnRes > 0)
                rightBtn.setImageResource(rightBtnRes);
            
            boolean isShowOkBtn = typedArray.getBoolean(R.styleable.NavigationBar_naviBarIsShowOkBtn, false);
            if(isShowOkBtn)
                okBtn.setVisibility(View.VISIBLE);
            else
                okBtn.setVisibility(View.GONE);
            // Read from naviBarRightBtnText although it labels okBtn; an empty or missing value
            // keeps the layout text.
            String okBtnText = typedArray.getString(R.styleable.NavigationBar_naviBarRightBtnText);  
            if(!TextUtils.isEmpty(okBtnText))
                okBtn.setText(okBtnText);
            
            boolean isShowSearch = typedArray.getBoolean(R.styleable.NavigationBar_naviBarIsShowSearch, false);
            if(isShowSearch){
                searchEt.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title's space in the layout.
                titleTv.setVisibility(View.INVISIBLE);
                searchEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // debounce: report the search text once typing pauses for a second
                        handler.removeCallbacks(searchRunnable);
                        // Example: edits at 0, 400 and 900 ms each cancel the pending post, so
                        // onSearchChange fires once, at about 1900 ms, with the text as it stands
                        // then.
                        handler.postDelayed(searchRunnable, 1000);
                    }
                });
            }
            // Returns the TypedArray for reuse, so every attribute read must come before this
            // call.
            typedArray.recycle();
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
    
    public void setSearchHint(String title){
        searchEt.setHint(title);
    }

    /**
     * Exposes the EditText for direct changes; any TextWatchers added through it run alongside the
     * debounce watcher.
     */
    public EditText getSearchEt() {
        return searchEt;
    }

    /**
     * True on API 21 and above.
     */
    private boolean isVersionLt5() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
