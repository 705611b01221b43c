/*
 * Shows a paged, pull-to-refresh list of 3D entries under one parent entry, whose id and title
 * come from the starting Intent's "id" and "title" extras. onCreate wires the toolbar, builds the
 * adapter and posts a first refresh. Refresh and load-more both go through requestList, which
 * sends the shared pageNumber and either replaces or appends rows. Tapping a row calls
 * requestDetail, whose result is handed as an extra to ThreeDDetailActivity. pageNumber is the
 * only paging state: it is raised before a load-more request and stepped back when that request
 * returns nothing or fails.
 */
package com.rallavan.medicinal.activity.login;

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
import com.rallavan.medicinal.activity.ThreeDDetailActivity;
import com.rallavan.medicinal.adapter.ThreeDSecondListAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.ThreeDList2Entity;
import com.rallavan.medicinal.entity.ThreedDetailEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.transform.PreferenceHelper;
import app.image.transform.ClickGuard;

import net.RequestHelper;
import net.HttpCallback;

import app.ui.util.ToastHelper;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 描述: 三维二级列表
 * <p>
 */
public class ThreeDSecondListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Created in initRecycler; the list callbacks and onItemClick write to and read from it, so
     * initRecycler must run before the first request.
     */
    private ThreeDSecondListAdapter adapter;
    /**
     * Parent id from the "id" extra, sent as CHMINFO_ID with every list request; it is null if the
     * extra is absent.
     */
    private String chmInfoId;
    private String title;

    /**
     * 1-based page to request. onRefresh resets it to 1, onLoadMoreRequested raises it first, and
     * an empty or failed load-more lowers it again, so the same page is asked for next time.
     */
    private int pageNumber = 1;

    /**
     * 初始化下拉刷新控制器
     */
    private void initRefresh() {
        // 进度条的颜色值
        srl.setColorSchemeResources(R.color.color_green);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_white));
        // 显示进度条到固定的距离[boolean scale(从0缩放到此参数传来的距离)、dp start、dp end]
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20), BasicHelper.dip2px(50));
        srl.setOnRefreshListener(this);
        // Posted rather than called directly, so the spinner and the first request start once the
        // view has been laid out.
        srl.post(() -> startRefresh());
    }

    private void initToolbar(){
        myToolBar.setImgLeftClick(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // Returns early when ClickGuard reports a fast repeat tap, so a quick double tap does not
        // start two detail requests.
        if (ClickGuard.isFastClick()) return;
        // Reads the row from the adapter's current data, so position must index the list that is
        // shown now.
        ThreeDList2Entity.VarListBean entity = (ThreeDList2Entity.VarListBean) adapter.getData().get(position);
        if(entity!=null)
            requestDetail(entity.getCHM3DINFO_ID());
    }

    /**
     * Sends the user name from preferences (empty if unset), the parent id and the current
     * pageNumber. The callback decides between replace and append from pageNumber as it is when
     * the reply arrives.
     */
    private void requestList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("pageNumber", pageNumber);
        map.put("CHMINFO_ID", chmInfoId);
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getThreeDSecondList(map),lifecycleSubject, new HttpCallback<HttpResult<ThreeDList2Entity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ThreeDList2Entity> result){
                // Any page-1 request had the spinner shown, so only that case stops it here;
                // load-more progress is closed by loadMoreEnd or loadMoreComplete below.
                if(pageNumber==1) srl.setRefreshing(false);
                if(result!=null&&result.getCode()!=null){
                    // Only code "01" counts as success; any other code is shown like an empty
                    // result.
                    if(result.getCode().equals("01")){
                        if(result.getData()!=null&&result.getData().getVarList()!=null&&result.getData().getVarList().size()>0){
                            // A reply without picurl keeps the base URL set by an earlier page.
                            if(!TextUtils.isEmpty(result.getData().getPicurl())){
                                adapter.setImageBaseUrl(result.getData().getPicurl());
                            }
                            List<ThreeDList2Entity.VarListBean> list = result.getData().getVarList();
                            // Page 1 replaces the rows and brings the list back if the empty view
                            // was showing; later pages append.
                            if(pageNumber==1){
                                recyclerView.setVisibility(View.VISIBLE);
                                layout_no_data.setVisibility(View.GONE);
                                adapter.setNewData(list);
                            }else{
                                adapter.addData(list);
                            }

                            // Fewer than 8 rows marks the last page: 5 rows on page 3 ends paging,
                            // while exactly 8 leaves load-more on and the next scroll asks for
                            // page 4.
                            if(list.size()<8){
                                adapter.loadMoreEnd();
                            }else{
                                adapter.loadMoreComplete();
                            }
                        }else{
                            // Success with no rows: page 1 swaps to the empty view; a later page
                            // undoes its increment and ends paging, since nothing more came back.
                            ToastHelper.INSTANCE.showToast(ThreeDSecondListActivity.this,"暂无信息");
                            if(pageNumber==1){
                                recyclerView.setVisibility(View.GONE);
                                layout_no_data.setVisibility(View.VISIBLE);
                            }else{
                                pageNumber--;
                                adapter.loadMoreEnd();
                            }
                        }
                    }else{
                        // Non-success code: like the empty case, except a later page calls
                        // loadMoreComplete, so load-more stays on and the same page number is
                        // requested again.
                        ToastHelper.INSTANCE.showToast(ThreeDSecondListActivity.this,"暂无信息");
                        if(pageNumber==1){
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        }else{
                            pageNumber--;
                            adapter.loadMoreComplete();
                        }
                    }
                }else{
                    // Null reply or null code is handled like the non-success branch, with the
                    // toast shown after the views change.
                    if(pageNumber==1){
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    }else{
                        pageNumber--;
                        adapter.loadMoreComplete();
                    }
                    ToastHelper.INSTANCE.showToast(ThreeDSecondListActivity.this,"暂无信息");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only page 1 stops the spinner and shows the empty view; a later page
                // steps pageNumber back so the next load-more asks for it again.
                if(pageNumber==1){
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }else{
                    pageNumber--;
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void initRecycler() {
        adapter = new ThreeDSecondListAdapter();
        // With load-more on and this activity as listener, reaching the list's end calls
        // onLoadMoreRequested.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the spinner by hand because a programmatic refresh does not call onRefresh. It does
     * not reset pageNumber, so the first load relies on its initial value of 1.
     */
    private void startRefresh() {
        srl.setRefreshing(true);
        requestList();
    }

    /**
     * Fetches one entry's detail while a loading dialog is shown; onFinish and onError both
     * dismiss the dialog.
     */
    private void requestDetail(String chm3dinfoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("CHM3DINFO_ID", chm3dinfoId);
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getThreeDDetail(map),lifecycleSubject, new HttpCallback<HttpResult<ThreedDetailEntity>>(this) {
            @Override
            public void onFinish(){
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<ThreedDetailEntity> result){
                    if(result!=null&&result.getCode()!=null){
                        if(result.getCode().equals("01")){
                            // A success code with null data does nothing; otherwise the whole
                            // detail object goes into the "entity" extra for the detail screen.
                            if(result.getData()!=null){
                                Intent intent = new Intent(ThreeDSecondListActivity.this,ThreeDDetailActivity.class);
                                intent.putExtra("entity",result.getData());
                                startActivity(intent);
                            }
                        }else{
                            // Other codes show the server's own message.
                            ToastHelper.INSTANCE.showToast(ThreeDSecondListActivity.this,result.getMsg());
                        }
                    }else{
                        ToastHelper.INSTANCE.showToast(ThreeDSecondListActivity.this,"暂无信息");
                    }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
               dismissLoadingDialog();
            }
        });
    }

    private void initData(){
        // Both extras are read before the title is set and before initRefresh posts the first
        // request, which sends chmInfoId.
        chmInfoId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        myToolBar.setTitle(title);
        // initRecycler must come before initRefresh, because the reply to the posted refresh
        // writes to the adapter.
        initRecycler();
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; the callbacks lower it again on an empty or failed reply.
        pageNumber++;
        requestList();
    }

    @Override
    public void onRefresh() {
        // Called on a user swipe; going back to page 1 makes the reply replace the whole list.
        pageNumber = 1;
        requestList();
    }
}
