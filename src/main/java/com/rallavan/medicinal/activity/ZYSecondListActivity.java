/*
 * Lists the specimens of one category, page by page, and opens a specimen's picture viewer on tap.
 * The intent supplies the category id and toolbar title. A posted refresh then loads page 1.
 * Pull-to-refresh resets to page 1, and the adapter's load-more callback advances pageNumber
 * before each request. The list callback either replaces or appends data, hides the list when page
 * 1 is empty, and rolls pageNumber back when a later page fails. Tapping a row fetches that
 * specimen's detail and opens ZYImageViewerActivity only when the detail has pictures.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.adapter.ZYSecondListAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.ZhongYaoDetailEntity;
import com.rallavan.medicinal.entity.ZhongYaoList2Entity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.transform.PreferenceHelper;
import app.image.transform.ClickGuard;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;
import java.util.List;

import app.ui.util.ToastHelper;

public class ZYSecondListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl)
    SwipeRefreshLayout srl;
    private ZYSecondListAdapter adapter;

    /**
     * One-based page sent with each list request. A value of 1 means replace the data; anything
     * higher means append.
     */
    private int pageNumber = 1;
    /**
     * Sent to the server as SPECIMENTYPE_ID. It comes from the "id" intent extra.
     */
    private String categoryId;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zy_second_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initData();
    }

    private void initRefresh() {
        srl.setColorSchemeResources(R.color.refresh_scheme_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.refresh_progress_bg));
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20f), BasicHelper.dip2px(50f));
        srl.setOnRefreshListener(this);
        // Calling setRefreshing(true) does not invoke onRefresh, so the first load is started
        // explicitly. Posting defers it until the queued layout work has run.
        srl.post(() -> refreshData());
    }

    private void initToolbar() {
        myToolBar.setImgLeftClick((view) -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Ignores taps that ClickGuard judges too rapid, so a double tap does not issue two detail
        // requests.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The cast assumes the adapter's data list holds VarListBean items, which is what loadList
        // puts into it.
        ZhongYaoList2Entity.VarListBean bean = (ZhongYaoList2Entity.VarListBean) baseQuickAdapter.getData().get(position);
        if (bean != null) {
            loadDetail(bean.getSPECIMEN_ID());
        }
    }

    private void initRecycler() {
        adapter = new ZYSecondListAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void loadList() {
        HashMap<String, Object> map = new HashMap<>();
        // The list and detail requests both carry the same two identity entries, built from the
        // stored USERNAME preference.
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("pageNumber", pageNumber);
        map.put("SPECIMENTYPE_ID", categoryId);

        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getSpecimenList(map), lifecycleSubject, new HttpCallback<HttpResult<ZhongYaoList2Entity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ZhongYaoList2Entity> result) {
                // Only page 1 runs through the pull spinner; later pages use the adapter's
                // load-more footer instead.
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                }
                if (result != null && result.getCode() != null) {
                    // "01" is the only code treated as success. Any other code takes the
                    // no-information branch below.
                    if (result.getCode().equals("01")) {
                        if (result.getData() != null && result.getData().getVarList() != null && result.getData().getVarList().size() > 0) {
                            if (!TextUtils.isEmpty(result.getData().getPicurl())) {
                                adapter.setImageBaseUrl(result.getData().getPicurl());
                            }
                            List<ZhongYaoList2Entity.VarListBean> list = result.getData().getVarList();
                            if (pageNumber == 1) {
                                recyclerView.setVisibility(View.VISIBLE);
                                layout_no_data.setVisibility(View.GONE);
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }

                            // fewer than a full page means there is nothing more to load
                            if (list.size() < 8) {
                                // For example, 5 items on a page end paging here, while 8 items
                                // call loadMoreComplete and let the next scroll request the
                                // following page.
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            ToastHelper.INSTANCE.showToast(ZYSecondListActivity.this, "暂无信息");
                            if (pageNumber == 1) {
                                recyclerView.setVisibility(View.GONE);
                                layout_no_data.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page undoes the increment, so pageNumber again
                                // names the last page actually shown, and then stops further
                                // load-more requests.
                                pageNumber--;
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(ZYSecondListActivity.this, "暂无信息");
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            pageNumber--;
                            // A non-success code on a later page also undoes the increment but
                            // calls loadMoreComplete. This keeps load-more enabled, so scrolling
                            // again re-requests the same page.
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(ZYSecondListActivity.this, "暂无信息");
                    // When the result or its code is null on page 1, only the toast appears; the
                    // list and empty panel keep their current visibility.
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed first page shows the empty-state panel. A failed later page rolls back
                // pageNumber so the next load-more retries it.
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    pageNumber--;
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void refreshData() {
        // The spinner is raised by hand here; pull-to-refresh raises it itself before calling
        // onRefresh.
        srl.setRefreshing(true);
        loadList();
    }

    private void loadDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("SPECIMEN_ID", id);
        // The loading dialog opened here is closed first in both callbacks, whatever the outcome.
        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getSpecimenDetail(map), lifecycleSubject, new HttpCallback<HttpResult<ZhongYaoDetailEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ZhongYaoDetailEntity> result) {
                dismissLoadingDialog();
                // The outer test passes for any non-"01" code, so the server's message can be
                // shown, or for "01" with at least one picture. A "01" response whose data or
                // picture list is null or empty falls through to the fallback toast instead.
                if (result != null && result.getCode() != null && (!result.getCode().equals("01") || result.getData() != null && result.getData().getPicList() != null && result.getData().getPicList().size() >= 1)) {
                    if (result.getCode().equals("01")) {
                        Intent intent = new Intent(ZYSecondListActivity.this, ZYImageViewerActivity.class);
                        // ZYImageViewerActivity reads the entity back under this same "entity" key
                        // with getParcelableExtra.
                        intent.putExtra("entity", result.getData());
                        ZYSecondListActivity.this.startActivity(intent);
                    } else {
                        ToastHelper.INSTANCE.showToast(ZYSecondListActivity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(ZYSecondListActivity.this, "暂无详情");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes a successful response replace the data through setNewData instead
        // of appending it.
        pageNumber = 1;
        loadList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent. Every failure path in loadList
        // decrements it again.
        pageNumber++;
        loadList();
    }

    private void initData() {
        // Both values come from the intent. categoryId must be set before initRefresh triggers the
        // first load, and initRecycler must create the adapter before any list callback can use
        // it.
        categoryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        myToolBar.setTitle(title);
        initRecycler();
        initRefresh();
    }
}
