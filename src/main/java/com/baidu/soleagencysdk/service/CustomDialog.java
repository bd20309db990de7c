package com.baidu.soleagencysdk.service;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.soleagencysdk.R;

/**
 * Dialog without a frame that shows a title, a content text and two button labels, inflated from a
 * layout and centered in its window. The constructor looks up four TextViews by id once, and each
 * setter overload writes a string or a string resource id into one of them. Any layout passed to
 * the second constructor must contain views with the ids title_text, content_text, negative_text
 * and positive_text. Otherwise the matching field is null and its setters fail. Click handling is
 * left to the caller, which can reach the views through the inflated layout.
 */
public class CustomDialog extends Dialog{
    
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mNegativeView;
    private TextView mPositiveView;
    
    public CustomDialog(Context context){
        this(context, R.layout.custom_dialog_layout);
    }

    public CustomDialog(Context context, int resourceId) {
        super(context, R.style.custom_Dialog_Noframe);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(resourceId, null);
        
        mTitleView = (TextView) dialogView.findViewById(R.id.title_text);
        mContentView= (TextView) dialogView.findViewById(R.id.content_text);
        mNegativeView = (TextView) dialogView.findViewById(R.id.negative_text);
        mPositiveView = (TextView) dialogView.findViewById(R.id.positive_text);
        
        // The view must be inflated and its children found before it is installed, since the
        // fields are read from this view.
        super.setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
    }
    
    public void setTitleText(int id){
        mTitleView.setText(id);
    }
    
    public void setTitleText(String string){
        mTitleView.setText(string);
    }
    
    public void setContentText(int id){
        mContentView.setText(id);
    }
    
    public void setContentText(String string){
        mContentView.setText(string);
    }
    
    public void setNegativeText(int id){
        mNegativeView.setText(id);
    }
    
    public void setNegativeText(String string){
        mNegativeView.setText(string);
    }
    
    public void setPositiveText(int id){
        mPositiveView.setText(id);
    }
    
    public void setPositiveText(String string){
        mPositiveView.setText(string);
    }
}
