/*
 * Shows a paged list of herbarium entries for one type id taken from the launching intent, with
 * pull-to-refresh and load-more. onCreate wires the toolbar, list and refresh layout, then queues
 * a first refresh. Every load goes through loadList, which sends the shared pageNumber and either
 * replaces the list with the first page or appends a later one. Load-more raises pageNumber before
 * it requests, and a failed or empty later page lowers it back. Tapping a row fetches that entry's
 * detail and opens LayeImageViewerActivity when the reply has pictures.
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
import com.rallavan.medicinal.adapter.LayeSecondListAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.LaYeDetailEntity;
import com.rallavan.medicinal.entity.LaYeList2Entity;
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

public class LayeSecondListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.myToolBar_laye)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView_laye)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl)
    SwipeRefreshLayout srl;
    private LayeSecondListAdapter adapter;
    /**
     * The page loadList requests. A value of 1 decides the first-page handling: replace the data,
     * control the spinner and show the empty layout; anything higher appends or ends load-more.
     */
    private int pageNumber = 1;
    /**
     * Sent as HERBARIUMTYPE_ID; it is null when the intent has no "id" extra.
     */
    private String typeId;
    private String title;

    private void initRefreshLayout() {
        /* 刷新动画的颜色可以从resource里面属性直接读入 */
        srl.setColorSchemeResources(R.color.blue_light);
        /* 设置刷新显示的背景的颜色 */
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.blue_light_f2d7af));
        /* 设置刷新动画开始的偏移和结束的偏移 */
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20.0F), BasicHelper.dip2px(50.0F));
        srl.setOnRefreshListener(this);
        // Queues startRefresh on the view's message queue, so the first load runs after onCreate
        // returns rather than inside it; pageNumber is still 1 then.
        srl.post(this::startRefresh);
    }

    private void initToolbar() {
        /* 设置返回监听 */
        myToolBar.setImgLeftClick(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that ClickGuard.isFastClick flags starts no detail request.
        if (ClickGuard.isFastClick()) return;
        // The adapter parameter hides the field; the item at position is cast to the list bean
        // type.
        LaYeList2Entity.VarListBean listBean = (LaYeList2Entity.VarListBean) adapter.getData().get(position);
        if (listBean != null) loadDetail(listBean.getHERBARIUM_ID());
    }

    private void initRecyclerView() {
        adapter = new LayeSecondListAdapter();
        /* 开启上拉加载 */
        adapter.setEnableLoadMore(true);
        /* 上拉加载回调 */
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        params.put("HERBARIUMTYPE_ID", typeId);

        // A service proxy is created from the application's Retrofit instance on each call.
        ApiService apiService = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(apiService.getHerbariumList(params), lifecycleSubject, new HttpCallback<HttpResult<LaYeList2Entity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<LaYeList2Entity> result) {
                // Only first-page loads start the spinner, so only they stop it.
                if (pageNumber == 1) srl.setRefreshing(false);
                // A later page rolls pageNumber back so the next load-more asks for the same page
                // again: a failed page 3 returns it to 2, and the retry requests 3. On page 1 the
                // current views are left as they are.
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(LayeSecondListActivity.this, "暂无信息");
                    if (pageNumber > 1) {
                        pageNumber -= 1;
                        adapter.loadMoreComplete();
                    }
                    return;
                }
                // "01" is the only code treated as success; every other code goes to the last
                // branch.
                if (result.getCode().equals("01")) {
                    if (result.getData() != null && result.getData().getVarList() != null && result.getData().getVarList().size() > 0) {
                        // The image base URL changes only when the reply carries a non-empty one,
                        // so an earlier value stays otherwise.
                        if (!TextUtils.isEmpty(result.getData().getPicurl())) {
                            adapter.setImageBaseUrl(result.getData().getPicurl());
                        }
                        List<LaYeList2Entity.VarListBean> listBeanList = result.getData().getVarList();
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.VISIBLE);
                            layout_no_data.setVisibility(View.GONE);
                            adapter.setNewData(listBeanList);
                        } else {
                            adapter.addData(listBeanList);
                        }
                        // 返回不足8条,说明没有更多数据了
                        if (listBeanList.size() < 8) adapter.loadMoreEnd();
                        else adapter.loadMoreComplete();
                    } else {
                        //返回为空: 首页显示为空界面, 否则没有更多数据了
                        ToastHelper.INSTANCE.showToast(LayeSecondListActivity.this, "暂无信息");
                        // A later empty page also rolls pageNumber back, so an empty page 4 leaves
                        // it at 3.
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            pageNumber -= 1;
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(LayeSecondListActivity.this, "暂无信息");
                    // Later pages call loadMoreComplete here, not loadMoreEnd, so load-more stays
                    // enabled and the same page can be retried.
                    if (pageNumber == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        pageNumber -= 1;
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // HttpCallback's own error handling runs first; then the views are reset the same
                // way as for a failed page.
                super.onError(e);
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    pageNumber -= 1;
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void startRefresh() {
        // setRefreshing(true) does not call onRefresh, so the load is started directly. pageNumber
        // is not reset here, so this relies on it still being 1.
        srl.setRefreshing(true);
        loadList();
    }

    private void loadDetail(String HERBARIUM_ID) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("HERBARIUM_ID", HERBARIUM_ID);
        // The loading dialog is closed in both callbacks.
        showLoading();
        ApiService apiService = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(apiService.getHerbariumDetail(params), lifecycleSubject, new HttpCallback<HttpResult<LaYeDetailEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<LaYeDetailEntity> result) {
                dismissLoadingDialog();
                // A reply without at least one picture counts as no detail, even when its code is
                // "01".
                if (result == null || result.getCode() == null || result.getData() == null || result.getData().getPicList() == null || result.getData().getPicList().size() < 1) {
                    ToastHelper.INSTANCE.showToast(LayeSecondListActivity.this, "暂无详情");
                    return;
                }
                if (result.getCode().equals("01")) {
                    Intent intent = new Intent(LayeSecondListActivity.this, LayeImageViewerActivity.class);
                    // Passing the entity as an extra requires LaYeDetailEntity to be Serializable
                    // or Parcelable for this putExtra overload.
                    intent.putExtra("entity", result.getData());
                    startActivity(intent);
                } else {
                    // Shows the server's own message for a code other than "01".
                    ToastHelper.INSTANCE.showToast(LayeSecondListActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed detail request only closes the dialog; no message is shown here.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laye_second_list;
    }

    private void initData() {
        // Both extras are null when absent, and title is passed to setTitle as it is.
        typeId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        myToolBar.setTitle(title);
        initRecyclerView();
        // The adapter is created before the refresh layout queues the first load that fills it.
        initRefreshLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so loadList sends the next page, for example 2 becomes 3; the
        // callbacks lower it again on failure or an empty page.
        pageNumber++;
        loadList();
    }

    @Override
    public void onRefresh() {
        // A swipe resets to page 1 so the reply replaces the whole list; the gesture has already
        // shown the spinner that the first-page reply stops.
        pageNumber = 1;
        loadList();
    }
}
