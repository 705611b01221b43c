/*
 * Lets the user change their nickname. The edit box is filled from the "nickname_pre" extra, and
 * the button submits the text as real_name to editUserInfo. checkAndSubmit sets newNickname before
 * requestModifyNickname reads it, and it blocks empty or unchanged input. A response with code
 * "01" sets RESULT_OK and closes the screen; other codes show the server's message and leave the
 * screen open for another try.
 */
package com.rallavan.medicinal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.UserEditInfoEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.transform.PreferenceHelper;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;

import app.ui.util.ToastHelper;

public class ModifyNicknameActivity extends BaseActivity {

    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.edt_nickname)
    EditText edt_nickname;

    /**
     * oldNickname comes from the intent and is used only for comparison. newNickname is written by
     * checkAndSubmit and read when the request is built.
     */
    private String oldNickname, newNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initData();
    }

    private void checkAndSubmit(){
        newNickname = edt_nickname.getText().toString();
        // For empty input, the field's hint text is reused as the toast message.
        if(TextUtils.isEmpty(newNickname)){
            ToastHelper.INSTANCE.showToast(this, edt_nickname.getHint().toString());
            return;
        }
        // If no "nickname_pre" extra was given, oldNickname is null, equals returns false, and any
        // non-empty text is submitted.
        if(newNickname.equals(oldNickname)) {
            ToastHelper.INSTANCE.showToast(this,"要修改的昵称和当前昵称相同");
            return;
        }
        requestModifyNickname();
    }

    private void initData(){
        oldNickname = getIntent().getStringExtra("nickname_pre");
        edt_nickname.setText(oldNickname);
        // The filter is added after setText, so it applies to later edits but not to the prefilled
        // nickname.
        edt_nickname.setFilters(new InputFilter[]{BasicHelper.getTextInputFilter()});
        // Places the cursor after the prefilled text.
        edt_nickname.setSelection(edt_nickname.getText().toString().length());
    }

    private void initToolbar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        checkAndSubmit();
    }

    /**
     * 请求修改昵称
     */
    private void requestModifyNickname(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("real_name", newNickname);
        // showLoading is paired with dismissLoadingDialog in both onComplete and onError.
        showLoading();
        ApiService commonService = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(commonService.editUserInfo(params), lifecycleSubject, new HttpCallback<HttpResult<UserEditInfoEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<UserEditInfoEntity> value) {
                if(value!=null&&value.getCode()!=null){
                    if(value.getCode().equals("01")){
                        ToastHelper.INSTANCE.showToast(ModifyNicknameActivity.this, "修改昵称成功");
                        // RESULT_OK lets the calling screen know the nickname changed.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else{
                        ToastHelper.INSTANCE.showToast(ModifyNicknameActivity.this, value.getMsg());
                    }
                    return;
                }
                // Reached only when value or its code is null, because the branch above returns.
                ToastHelper.INSTANCE.showToast(ModifyNicknameActivity.this,"暂无信息");
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

}
