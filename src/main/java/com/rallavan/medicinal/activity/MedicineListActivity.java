/*
 * Shows one of four medicine lists, chosen by the "type" intent extra. It loads pages through the
 * adapter's load-more callback and opens a detail screen when an item is clicked. initView reads
 * type before setupAdapter and setupTitle, since both switch on it; only types 1 and 3 get an
 * adapter. pageNumber, isRefresh and hasData are shared between onLoadMoreRequested and the
 * response callbacks in requestMedicineList, which decide whether a response replaces or extends
 * the list. Item clicks first fetch details, then start DetailActivity or ThreeDDetailActivity.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.adapter.MedicineListAdapter;
import com.rallavan.medicinal.adapter.ThreeDListAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.MedicineListEntity;
import com.rallavan.medicinal.entity.ThreeDListEntity;
import com.rallavan.medicinal.entity.ThreedDetailEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.image.transform.PreferenceHelper;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;
import java.util.List;

import app.ui.util.ToastHelper;

/**
 * 描述：药材列表
 */

public class MedicineListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.txt_title_top)
    TextView txt_title_top;
    @InjectView(R.id.layout_top)
    LinearLayout layout_top;
    @InjectView(R.id.img_top)
    ImageView img_top;
    @InjectView(R.id.img_back)
    ImageView img_back;
    @InjectView(R.id.layout_search)
    LinearLayout layout_search;
    @InjectView(R.id.layout_search_bar)
    LinearLayout layout_search_bar;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.txt_no_data)
    TextView txt_no_data;
    @InjectView(R.id.txt_search)
    TextView txt_search;

    /**
     * Created only when type is 1, so it stays null for the other types.
     */
    private MedicineListAdapter medicineAdapter;
    /**
     * Created only when type is 3, so it stays null for the other types.
     */
    private ThreeDListAdapter threeDAdapter;
    private int type = 0;   //0-腊叶标本，1-毒性药材，2-中药材标本，3-3D药材展示
    /**
     * Starts at 1 and is incremented before each load-more request, and stepped back when that
     * request fails; nothing in this class resets it.
     */
    private int pageNumber = 1;
    /**
     * True until the first load-more request. Nothing sets it back, so from then on every response
     * is handled as an appended page.
     */
    private boolean isRefresh = true;
    /**
     * Set on the first successful first-page response. After that, a failed first-page request no
     * longer shows the no-data panel.
     */
    private boolean hasData = false;
    /**
     * Assigned only for type 1 and sent again on each load-more, so later pages use the same
     * category.
     */
    private String chmType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * setupAdapter runs before setupTitle so that medicineAdapter exists before
     * requestMedicineList's callback uses it.
     */
    private void initView(){
        type = getIntent().getIntExtra("type", 0);
        layout_search_bar.setVisibility(View.VISIBLE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on setupAdapter having installed a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem = manager.findFirstVisibleItemPosition();
                // Position 1 or more being first means the header row at 0 has scrolled off. The
                // button is shown only while neither it nor layout_top is visible.
                if(firstItem >= 1 && img_top.getVisibility() == View.GONE && layout_top.getVisibility() == View.GONE){
                    img_top.setVisibility(View.VISIBLE);
                }
                // This runs after the show check, so when the list is back at its very top the
                // button is hidden even if it was just shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    img_top.setVisibility(View.GONE);
                }
            }
        });
        setupAdapter();
        setupTitle();
    }

    /**
     * Sets the title and search hint for the chosen type and starts the first-page load. Type 1
     * keeps the hint from the layout and is the only type that sets chmType.
     */
    private void setupTitle(){
        switch (type){
            case 0:
                txt_title_top.setText("腊叶标本");
                txt_search.setText("请输入植物名");
                loadSpecimenList();
                break;
            case 1:
                txt_title_top.setText("毒性药材");
                chmType = "011002";
                requestMedicineList(chmType);
                break;
            case 2:
                txt_title_top.setText("中药材标本");
                txt_search.setText("请输入中药材品名");
                loadHerbSpecimenList();
                break;
            case 3:
                txt_title_top.setText("3D药材展示");
                txt_search.setText("请输入中药材品名");
                requestThreeDList();
                break;
            default:
                break;
        }
    }

    /**
     * Both branches wire the activity as the load-more listener and put the adapter on a vertical
     * LinearLayoutManager. Types 0 and 2 get no adapter here.
     */
    private void setupAdapter() {
        if(type == 1){
            medicineAdapter = new MedicineListAdapter(type);
            medicineAdapter.setEnableLoadMore(true);
            medicineAdapter.setOnLoadMoreListener(this);
            medicineAdapter.setOnItemClickListener((adapter, view, position) -> {
                onMedicineItemClick(adapter, view, position);
            });
            medicineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onMedicineChildClick(adapter, view, position);
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(medicineAdapter);
            medicineAdapter.bindToRecyclerView(recyclerView);
        } else if(type == 3){
            threeDAdapter = new ThreeDListAdapter();
            threeDAdapter.setEnableLoadMore(true);
            threeDAdapter.setOnLoadMoreListener(this);
            threeDAdapter.setOnItemClickListener((adapter, view, position) -> {
                onThreeDItemClick(adapter, view, position);
            });
            threeDAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onThreeDChildClick(adapter, view, position);
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(threeDAdapter);
            threeDAdapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * Position 0 holds the header row that requestMedicineList inserts, so clicks on it are
     * ignored. Real rows pass 2 as the type to requestDetail, which adds it to the detail url.
     */
    private void onMedicineItemClick(BaseQuickAdapter adapter, View view, int position){
        if(position == 0) return;
        MedicineListEntity.VarListEntity varListEntity = (MedicineListEntity.VarListEntity) adapter.getData().get(position);
        if(!TextUtils.isEmpty(varListEntity.getCHMINFO_ID())){
            requestDetail(varListEntity.getCHMINFO_ID(), 2);
        }else{
            ToastHelper.INSTANCE.showToast(this,"该药材暂无详情");
        }
    }

    private void onMedicineChildClick(BaseQuickAdapter adapter, View view, int position){
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Position 0 is skipped like the header in the medicine list. A row with no CHMINFO_ID shows a
     * toast instead of a request. The row itself is passed on so it can be forwarded to the detail
     * screen.
     */
    private void onThreeDItemClick(BaseQuickAdapter adapter, View view, int position){
        if(position == 0) return;
        ThreeDListEntity.VarListEntity varListEntity = (ThreeDListEntity.VarListEntity) adapter.getData().get(position);
        if(varListEntity == null || TextUtils.isEmpty(varListEntity.getCHMINFO_ID())){
            ToastHelper.INSTANCE.showToast(this,"该药材暂无3D详情");
            return;
        }
        requestThreeDDetail(varListEntity.getCHMINFO_ID(), varListEntity);
    }

    /**
     * Only a child view with id img_back reacts, and it closes the screen.
     */
    private void onThreeDChildClick(BaseQuickAdapter adapter, View view, int position){
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * pageNumber is raised before the request, so the first load-more asks for page 2. If that
     * request fails, requestMedicineList steps it back to 1, and the next attempt asks for 2
     * again.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageNumber++;
        switch (type){
            case 0:
                loadSpecimenList();
                break;
            case 1:
                requestMedicineList(chmType);
                break;
            case 2:
                loadHerbSpecimenList();
                break;
            case 3:
                requestThreeDList();
                break;
            default:
                break;
        }
    }

    /**
     * img_scan and img_back both close the screen, and layout_search opens SearchActivity. img_top
     * scrolls to the first row and hides both img_top and layout_top, so the scroll listener can
     * show the button again.
     */
    @OnClick({R.id.img_scan, R.id.img_back, R.id.layout_search, R.id.img_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_top:
                recyclerView.scrollToPosition(0);
                img_top.setVisibility(View.GONE);
                layout_top.setVisibility(View.GONE);
                break;
            case R.id.layout_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.img_scan:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 组装3D药材列表请求参数，首次加载时显示加载框
     */
    private void requestThreeDList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        // The loading dialog is shown only for the first page.
        if(isRefresh) showLoading();
    }

    /**
     * 请求3D药材详情
     */
    private void requestThreeDDetail(String id, ThreeDListEntity.VarListEntity threeDListEntity){
        // Sends the same FKEY and USERNAME pair as the list requests, plus the clicked row's id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", id);
        showLoading();
        ApiService commonService = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(commonService.getThreeDDetail(params), lifecycleSubject, new HttpCallback<HttpResult<ThreedDetailEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ThreedDetailEntity> value) {
                // A response with code "01" is the success path; any other non-null code shows the
                // server's message instead.
                if(value!=null&&value.getCode()!=null){
                    if(value.getCode().equals("01")) {
                        if(value.getData() != null){
                            Intent intent = new Intent(MedicineListActivity.this, ThreeDDetailActivity.class);
                            // The cast requires the list row type to implement Parcelable.
                            intent.putExtra("entity", (Parcelable) threeDListEntity);
                            intent.putExtra("url", value.getData().getChm3durl());
                            startActivity(intent);
                        }
                    }else{
                        ToastHelper.INSTANCE.showToast(MedicineListActivity.this, value.getMsg());
                    }
                    // Returns here so that a response with a code never falls through to the
                    // generic toast below. That toast is reached only when value or its code is
                    // null.
                    return;
                }
                ToastHelper.INSTANCE.showToast(MedicineListActivity.this,"暂无信息");
            }

            @Override
            public void onComplete() {
                // The dialog is dismissed both here and in onError, since either one can end the
                // request.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    private void loadSpecimenList() {
    }

    private void loadHerbSpecimenList() {
    }

    /**
     * 请求药材数据列表
     */
    private void requestMedicineList(String type){
        // The parameter type holds the chmtype value and hides the field of the same name inside
        // this method.
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        params.put("chmtype", type);
        // The dialog is shown only for first-page loads, and onComplete and onError dismiss it
        // under the same condition.
        if(isRefresh) showLoading();
        ApiService commonService = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(commonService.getMedicineList(params), lifecycleSubject, new HttpCallback<HttpResult<MedicineListEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<MedicineListEntity> value) {
                if(value!=null&&value.getCode()!=null){
                    if(value.getCode().equals("01")){
                        if(value.getData() != null && value.getData().getVarList() != null){
                            // On a first-page load the adapter's data is replaced. On a later page
                            // it is appended.
                            if(isRefresh){
                                if(!hasData) hasData = true;
                                if(value.getData().getVarList().size() < 1){
                                    layout_no_data.setVisibility(View.VISIBLE);
                                }else{
                                    layout_no_data.setVisibility(View.GONE);
                                }
                                // The image base url is set before setNewData, so the new rows
                                // bind with it.
                                medicineAdapter.setImageBaseUrl(value.getData().getPicurl());
                                // 设置表头第一项
                                MedicineListEntity.VarListEntity head = new MedicineListEntity.VarListEntity();
                                head.setIsHead(1);
                                // The header row with isHead 1 is inserted at index 0 of the list
                                // that cloneTo returns. This is why the item click handlers skip
                                // position 0.
                                List<MedicineListEntity.VarListEntity> list = BasicHelper.cloneTo(value.getData().getVarList());
                                list.add(0, head);
                                medicineAdapter.setNewData(list);
                                // A page of fewer than 8 rows is treated as the last one. For
                                // example, 0 rows turns load-more off, 5 rows ends it, and 8 or
                                // more rows leaves it active so scrolling can fetch page 2.
                                if(value.getData().getVarList().size() < 1){
                                    medicineAdapter.setEnableLoadMore(false);
                                }else if(value.getData().getVarList().size() < 8){
                                    medicineAdapter.setEnableLoadMore(true);
                                    medicineAdapter.loadMoreEnd();
                                }
                            }else{
                                medicineAdapter.addData(value.getData().getVarList());
                                // This uses the same threshold for appended pages: 8 or more rows
                                // means more may follow, and 3 rows, for example, calls
                                // loadMoreEnd.
                                if(value.getData().getVarList().size() > 7){
                                    medicineAdapter.loadMoreComplete();
                                }else {
                                    medicineAdapter.loadMoreEnd();
                                }
                            }
                        }else{
                            // A null data or list ends paging on a later page. On the first page
                            // it shows the no-data panel only if nothing was ever loaded.
                            if(!isRefresh){
                                medicineAdapter.loadMoreEnd();
                            }else{
                                if(!hasData) layout_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        ToastHelper.INSTANCE.showToast(MedicineListActivity.this, value.getMsg());
                        if(isRefresh && !hasData){
                            layout_no_data.setVisibility(View.VISIBLE);
                        }else if(!isRefresh){
                            // A failed later page is rolled back, so a retry asks for it again.
                            pageNumber--;
                            medicineAdapter.loadMoreFail();
                        }
                    }
                    return;
                }
                // Reached when value or its code is null. It is handled like an error code, but
                // with a generic toast instead of the server's message.
                if(isRefresh && !hasData){
                    layout_no_data.setVisibility(View.VISIBLE);
                }else if(!isRefresh){
                    pageNumber--;
                    medicineAdapter.loadMoreFail();
                }
                ToastHelper.INSTANCE.showToast(MedicineListActivity.this,"暂无信息");
            }

            @Override
            public void onComplete() {
                // Only first-page loads showed the dialog, so only they dismiss it.
                if(isRefresh) dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(isRefresh) dismissLoadingDialog();
                else{
                    // A transport error on a later page rolls back pageNumber and marks the load
                    // as failed, the same as an error code does.
                    pageNumber--;
                    medicineAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 请求药材详情
     */
    private void requestDetail(String id, int type){
        // The type argument is not sent with the request; it is used only in the url extra built
        // on success.
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", id);
        showLoading();
        ApiService commonService = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(commonService.getMedicineDetail(params), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> value) {
                if(value!=null&&value.getCode()!=null){
                    if(value.getCode().equals("01")){
                        if(value.getData() != null){
                            Intent intent = new Intent(MedicineListActivity.this, DetailActivity.class);
                            // The url extra is a query string beginning with "?". It repeats the
                            // FKEY, USERNAME and CHMINFO_ID request values and adds type.
                            intent.putExtra("url","?FKEY=" + BasicHelper.getFKEY("USERNAME")+"&USERNAME=" + PreferenceHelper.getPreference("USERNAME","")+"&CHMINFO_ID="+id+"&type="+type);
                            // The detail data that was fetched is passed along as well, so the
                            // next screen receives both the query string and the entity.
                            intent.putExtra("entity", value.getData());
                            startActivity(intent);
                        }
                    }else{
                        ToastHelper.INSTANCE.showToast(MedicineListActivity.this, value.getMsg());
                    }
                    return;
                }
                ToastHelper.INSTANCE.showToast(MedicineListActivity.this,"暂无信息");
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
