/*
 * A keyword search screen that shows one of three result lists, chosen by the "type" intent extra.
 * initView reads that extra into searchType and creates only the matching adapter. search later
 * uses the same value to pick the matching request method, so each response callback writes to the
 * adapter that was created. A response with code "01" and a non-empty list fills that adapter and
 * shows the RecyclerView; any other outcome shows a toast and the no-data layout. Tapping a result
 * opens a second-level list activity and passes it the item's id and name as "id" and "title"
 * extras.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.ThreeDSecondListActivity;
import com.rallavan.medicinal.adapter.LaYeList2TestAdapter;
import com.rallavan.medicinal.adapter.ThreeDList2TestAdapter;
import com.rallavan.medicinal.adapter.ZYList2TestAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.LaYeListNewEntity;
import com.rallavan.medicinal.entity.ThreeDNewEntity;
import com.rallavan.medicinal.entity.ZhongYaoListNewEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.image.transform.ClickGuard;
import app.image.transform.PreferenceHelper;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;

import app.ui.util.ToastHelper;

public class SearchLaYeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These views are assigned by SearchLaYeActivity$$ViewInjector, which also routes the back and
     * search clicks to onViewClicked.
     */
    @InjectView(R.id.edt_search)
    EditText edt_search;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Trimmed text of the latest non-empty search. search sets it before any request reads it, and
     * the request sends it as "chmkey".
     */
    private String searchKeyword;

    /**
     * Value of the "type" extra: "0" selects the LaYe list, "2" the ZY list and "3" the ThreeD
     * list. Any other value creates no adapter, and search then sends nothing.
     */
    private String searchType;
    /**
     * Only the adapter that matches searchType is created, so the other two stay null for the life
     * of the screen.
     */
    private LaYeList2TestAdapter laYeAdapter;
    private ThreeDList2TestAdapter threeDAdapter;
    private ZYList2TestAdapter zyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout_ye;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        String hint = getIntent().getStringExtra("hint");
        searchType = getIntent().getStringExtra("type");
        // The layout's own hint is replaced only when the extra is non-empty. Whichever hint ends
        // up on the field is also the toast text for an empty search.
        if (!TextUtils.isEmpty(hint))
            edt_search.setHint(hint);
        // Before the first search, the list is hidden and the no-data layout is shown. INVISIBLE
        // keeps the list's space, while the result handlers later switch to GONE.
        recyclerView.setVisibility(View.INVISIBLE);
        layout_no_data.setVisibility(View.VISIBLE);

        // Applies BasicHelper's filter to what can be typed or pasted into the keyword field.
        edt_search.setFilters(new InputFilter[]{BasicHelper.getTextInputFilter()});

        switch (searchType){
            case "0":
                setupLaYeAdapter();
                break;
            case "2":
                setupZyAdapter();
                break;
            case "3":
                //三维形态
                setupThreeDAdapter();
                break;
        }
    }

    /**
     * Casts the row at position to ThreeDNewEntity.VarListBean, which holds only because this
     * handler is attached to threeDAdapter. A null row shows a toast instead of opening
     * ThreeDSecondListActivity.
     */
    private void onThreeDItemClick(BaseQuickAdapter adapter, View view, int position){
        ThreeDNewEntity.VarListBean item =(ThreeDNewEntity.VarListBean) adapter.getData().get(position);
        if(item != null){
            Intent i = new Intent(this, ThreeDSecondListActivity.class);
            i.putExtra("id", item.getCHMINFO_ID());
            i.putExtra("title", item.getChm_name());
            startActivity(i);
        }else{
            ToastHelper.INSTANCE.showToast(this,"该药材暂无下级目录");
        }
    }

    /**
     * Same pattern as the ThreeD handler: opens LayeSecondListActivity with getHERBARIUMTYPE_ID as
     * "id" and getPlant_name as "title".
     */
    private void onLaYeItemClick(BaseQuickAdapter adapter, View view, int position){
        LaYeListNewEntity.ChmListBean item =(LaYeListNewEntity.ChmListBean) adapter.getData().get(position);
        if(item != null){
            Intent i = new Intent(this, LayeSecondListActivity.class);
            i.putExtra("id", item.getHERBARIUMTYPE_ID());
            i.putExtra("title", item.getPlant_name());
            startActivity(i);
        }else{
            ToastHelper.INSTANCE.showToast(this,"该药材暂无详情");
        }
    }

    /**
     * Same pattern again: opens ZYSecondListActivity with getSPECIMENTYPE_ID as "id" and
     * getSpecimentype_name as "title".
     */
    private void onZyItemClick(BaseQuickAdapter adapter, View view, int position){
        ZhongYaoListNewEntity.ChmListBean item =(ZhongYaoListNewEntity.ChmListBean) adapter.getData().get(position);
        if(item != null){
            Intent i = new Intent(this, ZYSecondListActivity.class);
            i.putExtra("id", item.getSPECIMENTYPE_ID());
            i.putExtra("title", item.getSpecimentype_name());
            startActivity(i);
        }else{
            ToastHelper.INSTANCE.showToast(this,"该药材暂无详情");
        }
    }

    /**
     * Each setup method registers this activity for load-more. Every successful response calls
     * loadMoreEnd, though, so a search delivers its whole result set at once.
     */
    private void setupThreeDAdapter() {
        threeDAdapter = new ThreeDList2TestAdapter();
        threeDAdapter.setEnableLoadMore(true);
        threeDAdapter.setOnLoadMoreListener(this);
        threeDAdapter.setOnItemClickListener((adapter, view, position) -> onThreeDItemClick(adapter, view, position));

        // The list is a vertical, non-reversed LinearLayoutManager. The same settings are repeated
        // in each setup method.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(threeDAdapter);
        threeDAdapter.bindToRecyclerView(recyclerView);
    }

    private void setupZyAdapter() {
        zyAdapter = new ZYList2TestAdapter();
        zyAdapter.setEnableLoadMore(true);
        zyAdapter.setOnLoadMoreListener(this);
        zyAdapter.setOnItemClickListener((adapter, view, position) -> onZyItemClick(adapter, view, position));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(zyAdapter);
        zyAdapter.bindToRecyclerView(recyclerView);

    }

    private void setupLaYeAdapter(){
        laYeAdapter = new LaYeList2TestAdapter();
        laYeAdapter.setEnableLoadMore(true);
        laYeAdapter.setOnLoadMoreListener(this);
        laYeAdapter.setOnItemClickListener((adapter, view, position) -> onLaYeItemClick(adapter, view, position));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(laYeAdapter);
        laYeAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * The server's searchtype does not match the intent's type value. Type "0" sends "2" here,
     * type "2" sends "3" in requestZyList, and type "3" sends "1" in requestThreeDList.
     */
    private void requestLaYeList(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        // USERNAME is read from preferences, with an empty string as the default when none is
        // stored.
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
        params.put("chmkey",searchKeyword);
        params.put("searchtype", "2");

        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit()
                .create(ApiService.class)
                .searchLaYe(params), lifecycleSubject, new HttpCallback<HttpResult<LaYeListNewEntity>>(this){

            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<LaYeListNewEntity> response) {
                dismissLoadingDialog();

                // Only code "01" counts as success. A failing code, a null body, a null list and
                // an empty list all end in the same "暂无信息" toast and the no-data view.
                if(response.getCode().equals("01")){
                    if(response.getData() == null || response.getData().getChmList()==null || response.getData().getChmList().size() <= 0){
                        ToastHelper.INSTANCE.showToast(SearchLaYeActivity.this,"暂无信息");
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }else{
                        // The image base URL is replaced only when the response carries a
                        // non-empty picurl. Otherwise the adapter keeps any URL from an earlier
                        // search.
                        if(!TextUtils.isEmpty(response.getData().getPicurl())){
                            laYeAdapter.setImageBaseUrl(response.getData().getPicurl());
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);

                        // setNewData replaces the previous rows instead of appending, so each
                        // search shows only its own results. loadMoreEnd then marks the list as
                        // having no further page.
                        laYeAdapter.setNewData(response.getData().getChmList());
                        laYeAdapter.loadMoreEnd();
                    }
                }else{
                    ToastHelper.INSTANCE.showToast(SearchLaYeActivity.this,"暂无信息");

                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            // Errors leave the list and the no-data view as they were, whether that is the
            // previous results or the initial empty state.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                dismissLoadingDialog();
            }
        });
    }

    /**
     * Handles the ZY list (type "2") with searchtype "3". Its result handling matches
     * requestLaYeList but uses zyAdapter.
     */
    private void requestZyList(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
        params.put("chmkey",searchKeyword);
        params.put("searchtype", "3");

        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit()
                .create(ApiService.class)
                .searchZhongYao(params), lifecycleSubject, new HttpCallback<HttpResult<ZhongYaoListNewEntity>>(this){

            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<ZhongYaoListNewEntity> response) {
                dismissLoadingDialog();

                if(response.getCode().equals("01")){
                    if(response.getData() == null || response.getData().getChmList()==null || response.getData().getChmList().size() <= 0){
                        ToastHelper.INSTANCE.showToast(SearchLaYeActivity.this,"暂无信息");
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }else{
                        if(!TextUtils.isEmpty(response.getData().getPicurl())){
                            zyAdapter.setImageBaseUrl(response.getData().getPicurl());
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);

                        zyAdapter.setNewData(response.getData().getChmList());
                        zyAdapter.loadMoreEnd();
                    }
                }else{
                    ToastHelper.INSTANCE.showToast(SearchLaYeActivity.this,"暂无信息");

                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                dismissLoadingDialog();
            }
        });
    }

    /**
     * Handles the ThreeD list (type "3") with searchtype "1". Its result handling matches
     * requestLaYeList but uses threeDAdapter.
     */
    private void requestThreeDList(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
        params.put("chmkey",searchKeyword);
        params.put("searchtype", "1");

        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit()
                .create(ApiService.class)
                .searchThreeD(params), lifecycleSubject, new HttpCallback<HttpResult<ThreeDNewEntity>>(this){

            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<ThreeDNewEntity> response) {
                dismissLoadingDialog();

                if(response.getCode().equals("01")){
                    if(response.getData() == null || response.getData().getChmList()==null || response.getData().getChmList().size() <= 0){
                        ToastHelper.INSTANCE.showToast(SearchLaYeActivity.this,"暂无信息");
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }else{
                        if(!TextUtils.isEmpty(response.getData().getPicurl())){
                            threeDAdapter.setImageBaseUrl(response.getData().getPicurl());
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.GONE);

                        threeDAdapter.setNewData(response.getData().getChmList());
                        threeDAdapter.loadMoreEnd();
                    }
                }else{
                    ToastHelper.INSTANCE.showToast(SearchLaYeActivity.this,"暂无信息");

                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                dismissLoadingDialog();
            }
        });
    }

    /**
     * The back icon finishes the screen. A tap on the search text runs a search only when
     * ClickGuard.isFastClick returns false.
     */
    @OnClick({R.id.iv_back, R.id.txt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_search:
                if (!ClickGuard.isFastClick()) {
                    search();
                }
                break;
        }
    }

    /**
     * Reads and trims the keyword. For example, "  abc " becomes "abc". A blank entry such as "
     * " trims to empty, shows the current hint as a toast, and sends no request.
     */
    private void search(){
        searchKeyword = edt_search.getText().toString().trim();
        if(TextUtils.isEmpty(searchKeyword)){
            ToastHelper.INSTANCE.showToast(this,edt_search.getHint().toString());
            return;
        }
        // Dispatches with the same searchType values that initView used. Any other type falls
        // through without a request.
        switch (searchType){
            case "0":
                requestLaYeList();
                break;
            case "2":
                requestZyList();
                break;
            case "3":
                //三维形态
                requestThreeDList();
                break;
        }
    }
}
