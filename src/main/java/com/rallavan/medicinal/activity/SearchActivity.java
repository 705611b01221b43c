/*
 * Lets the user type a keyword, sends one search request and lists the matches; tapping a row
 * fetches that entry's details and opens DetailActivity with them. onCreate runs initView, which
 * sets up the hint and the empty state before it builds the adapter. A search tap goes through
 * checkInputAndSearch to searchChm, whose callback switches between the list and the no-data
 * layout. Both requests send the same FKEY and USERNAME pair.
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
import com.rallavan.medicinal.adapter.SearchAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.SearchEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.image.transform.ClickGuard;
import app.image.transform.PreferenceHelper;

import net.HttpCallback;
import net.RequestHelper;

import java.util.HashMap;

import app.ui.util.ToastHelper;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.edt_search)
    EditText edt_search;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Holds the rows of the latest successful search; each result replaces the rows rather than
     * adding to them.
     */
    private SearchAdapter searchAdapter;

    /**
     * Trimmed text of the last search that was accepted; checkInputAndSearch sets it before
     * searchChm sends it as chmkey.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initAdapter() {
        searchAdapter = new SearchAdapter();
        // Load-more is switched on with this activity as the listener, but each filled result is
        // ended with loadMoreEnd, so no further page is requested.
        searchAdapter.setEnableLoadMore(true);
        searchAdapter.setOnLoadMoreListener(this);
        //item点击事件
        searchAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(searchAdapter);
    }

    private void initView() {
        // The hint extra is optional; if it is missing or empty, the layout's own hint stays. That
        // hint is also the toast shown for an empty query.
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            edt_search.setHint(hint);
        }
        // Starts in the empty state: the list is INVISIBLE, so it keeps its space, and the no-data
        // layout shows until a search returns rows.
        recyclerView.setVisibility(View.INVISIBLE);
        layout_no_data.setVisibility(View.VISIBLE);
        edt_search.setFilters(new InputFilter[]{BasicHelper.getTextInputFilter()});
        //初始化适配器
        initAdapter();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's data, which holds the ChmListEntity rows set by
        // searchChm.
        SearchEntity.ChmListEntity searchEntity = (SearchEntity.ChmListEntity) baseQuickAdapter.getData().get(position);
        loadDetail(searchEntity.getCHMINFO_ID());
    }

    private void checkInputAndSearch() {
        // Because of the trim, input made only of spaces counts as empty and sends no request.
        keyword = edt_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.INSTANCE.showToast(this, edt_search.getHint().toString());
            return;
        }
        searchChm();
    }

    private void searchChm() {
        HashMap<String, Object> map = new HashMap<>();
        // USERNAME falls back to an empty string when no preference is stored.
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("chmkey", keyword);
        map.put("searchtype", "1");
        showLoading();
        ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(service.search(map), lifecycleSubject, new HttpCallback<HttpResult<SearchEntity>>(this) {
            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<SearchEntity> result) {
                // A missing body or code ends with a toast and leaves the list and no-data views
                // as they were.
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(SearchActivity.this, "暂无信息");
                    return;
                }
                // Only the code 01 counts as success. Any other code shows the server message and
                // falls back to the empty state.
                if (result.getCode().equals("01")) {
                    // Success with null data, a null list or zero rows shows the no-data layout
                    // instead of an empty list.
                    if (result.getData() != null && result.getData().getChmList() != null && result.getData().getChmList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        layout_no_data.setVisibility(View.INVISIBLE);
                        // The picture base URL from this response is set before the rows, so it is
                        // ready when they are bound.
                        searchAdapter.setImageBaseUrl(result.getData().getPicurl());
                        searchAdapter.setNewData(result.getData().getChmList());
                        searchAdapter.loadMoreEnd();
                    } else {
                        recyclerView.setVisibility(View.INVISIBLE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(SearchActivity.this, result.getMsg());
                    recyclerView.setVisibility(View.INVISIBLE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @OnClick({R.id.layout_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.tv_search:
                // Taps that ClickGuard reports as too quick are dropped, so a double tap does not
                // send two searches.
                if (ClickGuard.isFastClick()) return;
                checkInputAndSearch();
                break;
        }
    }

    /**
     * Requests the details for one id. On code 01 with data, it starts DetailActivity with a query
     * string and the detail object; otherwise it only shows a toast or does nothing.
     */
    private void loadDetail(String CHMINFO_ID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("CHMINFO_ID", CHMINFO_ID);
        showLoading();
        ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(service.getDetail(map), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> result) {
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(SearchActivity.this, "暂无信息");
                    return;
                }
                if (result.getCode().equals("01")) {
                    // Code 01 with null data opens nothing and shows no toast.
                    if (result.getData() != null) {
                        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                        // For example, an id of 42 gives a url extra ending in
                        // &CHMINFO_ID=42&type=2, after the same FKEY and USERNAME values that were
                        // sent in the request.
                        intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "") + "&CHMINFO_ID=" + CHMINFO_ID + "&type=2");
                        intent.putExtra("entity", result.getData());
                        SearchActivity.this.startActivity(intent);
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(SearchActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }
}
