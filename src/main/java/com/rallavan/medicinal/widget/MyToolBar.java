/*
 * Builds a title bar from the toolbar_my layout, with an optional strip, a status-bar view, a left
 * image, a title, and either a right image or right text. Only the attribute-set constructor
 * inflates the layout and looks up the child views, so the setters act on views found there. That
 * constructor reads the MyToolBar styleable attributes and sets the bar's initial visibility, text
 * and colours. The public setters change these afterwards.
 */
package com.rallavan.medicinal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavan.medicinal.R;

public class MyToolBar extends LinearLayout {

    private boolean showOptionalView;
    private int imgRightResId;
    private int imgLeftResId;
    private String titleText;
    private String rightText;
    private int rightTextColor;
    private int statusBarColor;
    private int titleBarColor;
    private int titleColor;

    //Ui
    private RelativeLayout titleBar;
    private View optionalView;
    private View statusBar;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView imgLeft;
    private ImageView imgRight;

    public MyToolBar(Context context) {
        super(context);
    }

    public void emboldenTitle(){
        TextPaint paint = titleView.getPaint();
        // Fake bold only changes the title's paint, so it keeps the current typeface and size.
        paint.setFakeBoldText(true);
    }
    public ImageView getImg_left() {
        return imgLeft;
    }

    public void setImgLeft(int img_res_id){
        imgLeft.setImageResource(img_res_id);
        imgLeft.setVisibility(VISIBLE);
    }
    public void setImgLeftClick(OnClickListener click){
        imgLeft.setOnClickListener(click);
    }


    /**
     * Shows the image and hides the right text, so at most one of them is visible after this call.
     */
    public void setImgRight(int img_res_id) {
        imgRight.setImageResource(img_res_id);
        imgRight.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
    }

    public void setImgRightClick(OnClickListener click) {
        imgRight.setOnClickListener(click);
    }

    /**
     * Replaces only the field reference. The ImageView inside the inflated layout is left in
     * place, and later left-image setters act on the new view.
     */
    public void setImg_left(ImageView imgLeft) {
        this.imgLeft = imgLeft;
    }

    /**
     * The same drawable resource is applied to both the status-bar view and the title bar.
     */
    public void setMyBackground(int res){
        statusBar.setBackgroundResource(res);
        titleBar.setBackgroundResource(res);
    }

    /**
     * Only hides the status bar. Passing true does not make a hidden bar visible again.
     */
    public void setStatuBarVisible(boolean visible){
        if (!visible){
            statusBar.setVisibility(GONE);
        }
    }
    public void  setTitle(String title){
        titleView.setText(title);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) treats the value as scaled pixels.
     */
    public void setTitleSize(float size){
        titleView.setTextSize(size);
    }

    public void setTxtRightClick(View.OnClickListener txtRightClick){
        rightTextView.setOnClickListener(txtRightClick);
    }
    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_my, this);


        optionalView =  view.findViewById(R.id.optionalView);
        statusBar = view.findViewById(R.id.statusBarView);
        imgLeft = view.findViewById(R.id.img_left);
        imgRight = view.findViewById(R.id.img_right);
        titleView = view.findViewById(R.id.txt_title);
        rightTextView = view.findViewById(R.id.txt_right);
        titleBar = view.findViewById(R.id.titleBar);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        showOptionalView = typedArray.getBoolean(R.styleable.MyToolBar_showOptionalView,false);
        imgRightResId = typedArray.getResourceId(R.styleable.MyToolBar_imgRight, 0);
        imgLeftResId = typedArray.getResourceId(R.styleable.MyToolBar_imgLeft, 0);
        titleText = typedArray.getString(R.styleable.MyToolBar_title);

        rightText = typedArray.getString(R.styleable.MyToolBar_rightText);
        // A colour of 0 is treated below as unset, so a fully transparent colour cannot be chosen
        // through these attributes.
        rightTextColor = typedArray.getInteger(R.styleable.MyToolBar_rightTextColor,0);
        statusBarColor = typedArray.getInteger(R.styleable.MyToolBar_statusBarColor,0);
        titleBarColor = typedArray.getInteger(R.styleable.MyToolBar_titleBarColor,0);
        titleColor = typedArray.getInteger(R.styleable.MyToolBar_titleColor,0);
        typedArray.recycle();

        if (showOptionalView){
            optionalView.setVisibility(VISIBLE);
        }else {
            optionalView.setVisibility(GONE);
        }

        if (imgLeftResId!=0){
            imgLeft.setImageResource(imgLeftResId);
        }else {
            // INVISIBLE rather than GONE keeps the left slot's space, so the title's position does
            // not shift when no icon is given.
            imgLeft.setVisibility(INVISIBLE);
        }
        // Right text takes priority. The right image is used only when the text is empty and an
        // image resource was given.
        if (TextUtils.isEmpty(rightText)){
            if (imgRightResId!=0){
                imgRight.setImageResource(imgRightResId);
                imgRight.setVisibility(VISIBLE);
            }
        }else {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }else {
            // An empty or missing title attribute falls back to the app_name string.
            titleView.setText(getResources().getText(R.string.app_name));
        }
        if (statusBarColor!=0){
            statusBar.setBackgroundColor(statusBarColor);
        }

        if (titleBarColor!=0){
            titleBar.setBackgroundColor(titleBarColor);
        }

        if (titleColor!=0){
            titleView.setTextColor(titleColor);
        }

        if (rightTextColor!=0){
            rightTextView.setTextColor(rightTextColor);
        }


    }
}
