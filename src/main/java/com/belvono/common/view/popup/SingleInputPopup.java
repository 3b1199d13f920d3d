/*
 * A bottom popup with a title, one EditText and an OK button. Its setters return this so they can
 * be chained, but only before create(), which returns the base type. On OK the text goes to the
 * finish listener, if any, and the popup is dismissed, which restores the window's alpha.
 */
package com.belvono.common.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvono.common.R;

public class SingleInputPopup extends BasePopupWindow {
    
    public interface OnSingleInputFinishListener {
       void onSingleInput(String content);
    }
    
    private OnSingleInputFinishListener onSingleInputFinishListener;
    
    public SingleInputPopup setOnSingleInputFinishListener(OnSingleInputFinishListener onSingleInputFinishListener) {
        this.onSingleInputFinishListener = onSingleInputFinishListener;
        return this;
    }

    /**
     * Assigned by buildContentView during the super constructor; because these fields have no
     * initializers, those values survive.
     */
    private TextView titleTv;
    private EditText contentEt;
    private Button okBtn;

    protected SingleInputPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected View buildContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_single_input, null);
        titleTv = view.findViewById(R.id.tv_title);
        contentEt = view.findViewById(R.id.et_content);
        okBtn = view.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK still dismisses and the text is discarded.
                if(onSingleInputFinishListener != null)
                    onSingleInputFinishListener.onSingleInput(contentEt.getText().toString());
                dismiss();
            }
        });
        return view;
    }
    
    public SingleInputPopup setTitle(String title) {  
        titleTv.setText(title);
        return this;
    }
    
    public SingleInputPopup setContent(String content) { 
        contentEt.setText(content);
        // Places the cursor after the text; content must be non-null, since its length is read.
        contentEt.setSelection(content.length());
        return this;
    }
    
    public SingleInputPopup setContent(int num) {
        String content = String.valueOf(num);
        contentEt.setText(content);
        contentEt.setSelection(content.length());
        return this;
    }
    
    /**
     * String.valueOf(2f) gives "2.0", so the cursor lands at position 3.
     */
    public SingleInputPopup setContent(float num){
        String content = String.valueOf(num);
        contentEt.setText(content);
        contentEt.setSelection(content.length());
        return this;
    }
    
    public SingleInputPopup setContent(double num){
        String content = String.valueOf(num);
        contentEt.setText(content);
        contentEt.setSelection(content.length());
        return this;
    }
    
    /**
     * Replaces the EditText's input type with the given InputType flags.
     */
    public SingleInputPopup setInputType(int type){
        contentEt.setInputType(type);
        return this;
    }
    
    /**
     * Adds nothing to the base show(); create() still has to be called first.
     */
    @Override
    public void show() {
        super.show();
    }
}
