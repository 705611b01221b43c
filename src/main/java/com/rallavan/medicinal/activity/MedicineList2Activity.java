/*
 * Shows one of four paged medicine lists in a single RecyclerView, chosen by the "type" string
 * extra ("0", "1", "2" or "3"). initView reads the type, sets the search hint and icon, builds the
 * matching adapter and then posts the first load. onRefresh and onLoadMoreRequested reuse the same
 * per-type loaders, and all of them share the pageNumber field: refresh resets it to 1, load-more
 * raises it before the request, and a failed or empty later page lowers it again. Page 1 replaces
 * the adapter data and switches between the list and the empty-state layout, later pages are
 * appended, and a page shorter than 8 rows ends load-more. Item taps open a second-level list, or
 * for type "1" fetch a detail record before opening DetailActivity.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.rallavan.medicinal.activity.login.ThreeDSecondListActivity;
import com.rallavan.medicinal.adapter.LaYeList2TestAdapter;
import com.rallavan.medicinal.adapter.PoisonListAdapter;
import com.rallavan.medicinal.adapter.ThreeDList2TestAdapter;
import com.rallavan.medicinal.adapter.ZYList2TestAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.LaYeListNewEntity;
import com.rallavan.medicinal.entity.MedicineListEntity;
import com.rallavan.medicinal.entity.ThreeDNewEntity;
import com.rallavan.medicinal.entity.ZhongYaoListNewEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.image.transform.PreferenceHelper;

import net.RequestHelper;
import net.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.util.ToastHelper;

/**
 * Acts as both the pull-to-refresh listener and the adapter's load-more listener, so refresh and
 * paging both end up in this class's loaders.
 */
public class MedicineList2Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.img_back)
    ImageView img_back;
    @InjectView(R.id.txt_search)
    TextView txt_search;
    @InjectView(R.id.layout_search)
    LinearLayout layout_search;
    @InjectView(R.id.img_type)
    ImageView img_type;
    @InjectView(R.id.recyclerView_medicine)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.img_top)
    ImageView img_top;
    @InjectView(R.id.srl_medicine)
    SwipeRefreshLayout srl;

    /**
     * List kind from the launching Intent. Each switch matches only "0" to "3", so an unmatched
     * value skips every type switch and no adapter is built or loaded.
     */
    private String type;
    /**
     * 1-based page to request next, shared by all loaders. For example, it starts at 1, two
     * load-mores ask for pages 2 and 3, and a failure on page 3 sets it back to 2.
     */
    private int pageNumber = 1;

    /**
     * Only the adapter that matches type is created; the other three stay null.
     */
    private LaYeList2TestAdapter layeAdapter;
    private ZYList2TestAdapter zyAdapter;
    private ThreeDList2TestAdapter threeDAdapter;
    private PoisonListAdapter poisonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_list2;
    }

    /**
     * Turns the refresh spinner on, then starts the loader for the current type, which turns the
     * spinner off when page 1 answers. pageNumber is not reset here, so the first call relies on
     * its initial value of 1.
     */
    private void loadData() {
        srl.setRefreshing(true);
        switch (type) {
            case "0":
                loadLayeData();
                break;
            case "2":
                loadZyData();
                break;
            case "1":
                loadPoisonData();
                break;
            case "3":
                loadThreeDData();
                break;
        }
    }

    /**
     * Fetches the detail record for one item and, on success, opens DetailActivity with it. Inside
     * this method type is the int parameter, which shadows the String field, so the query string
     * carries the caller's value (2 from the poison list).
     */
    private void openDetail(String chminfoId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", chminfoId);
        // The loading dialog is dismissed in both onError and onFinish.
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getDetail(params), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> result) {
                // There are three outcomes. A null result or code shows a fixed toast, a code
                // other than "01" shows the server's message, and "01" with data opens the detail
                // screen; "01" with null data does nothing.
                if (result != null && result.getCode() != null) {
                    if (result.getCode().equals("01")) {
                        if (result.getData() != null) {
                            Intent intent = new Intent(MedicineList2Activity.this, DetailActivity.class);
                            // The url extra is only a query string starting with "?", built from
                            // the same user name, key and id as the request plus the type. The
                            // fetched entity is sent alongside it.
                            intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "")
                                    + "&CHMINFO_ID=" + chminfoId + "&type=" + type);
                            intent.putExtra("entity", result.getData());
                            MedicineList2Activity.this.startActivity(intent);
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Dereferences recyclerView, txt_search, img_type and img_top, so these must already be bound.
     * The adapter is built and attached before setupRefresh posts the first load, so the load
     * callbacks find a non-null adapter.
     */
    private void initView() {
        type = getIntent().getStringExtra("type");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Relies on the LinearLayoutManager that each init method installs.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                // The to-top button appears once the first visible item is index 1, meaning the
                // first row has scrolled out, and it stays until the list is back at the very top.
                if (position == 1) {
                    if (img_top.getVisibility() == View.GONE) {
                        img_top.setVisibility(View.VISIBLE);
                    }
                }
                // When canScrollVertically(-1) is false nothing is left above, so the button is
                // hidden however the list got there.
                if (!recyclerView.canScrollVertically(-1)) { // 到达顶部
                    img_top.setVisibility(View.GONE);
                }
            }
        });

        // Hint text and icon differ per type; "2" and "3" share a hint but use different icons.
        switch (type) {
            case "0":
                txt_search.setText("请输入植物名");
                img_type.setImageResource(R.mipmap.list_type_laye);
                initLayeList();
                break;
            case "2":
                txt_search.setText("请输入中药材品名");
                img_type.setImageResource(R.mipmap.list_type_crude_drug);
                initZyList();
                break;
            case "1":
                txt_search.setText("请输入中药材名称搜索");
                img_type.setImageResource(R.mipmap.list_type_poison);
                initPoisonList();
                break;
            case "3":
                txt_search.setText("请输入中药材品名");
                img_type.setImageResource(R.mipmap.list_type_3d);
                initThreeDList();
                break;
        }

        setupRefresh();
    }

    private void setupRefresh() {
        srl.setColorSchemeResources(R.color.refresh_scheme_color);
        srl.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.refresh_progress_bg));
        // Places the spinner between 20 and 50 dp from the top, converted to pixels for this
        // screen.
        srl.setProgressViewOffset(false, BasicHelper.dip2px(20.0F), BasicHelper.dip2px(50.0F));
        srl.setOnRefreshListener(this);
        // Posting queues loadData on the view's message queue, so it runs after onCreate returns
        // rather than during view setup.
        srl.post(() -> loadData());
    }

    @OnClick({R.id.img_back, R.id.layout_search, R.id.img_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_search:
                // Every type except "1" opens SearchLaYeActivity with the current hint text and
                // the type. Type "1" opens SearchActivity without extras.
                if (!type.equals("1")) {
                    Intent intent = new Intent(this, SearchLaYeActivity.class);
                    intent.putExtra("hint", txt_search.getText().toString());
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SearchActivity.class));
                }
                break;
            case R.id.img_top:
                // Jumps without animation and hides the button at once instead of waiting for the
                // scroll listener.
                recyclerView.scrollToPosition(0);
                img_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each tap handler casts the tapped row to the bean type its adapter was built with, so it
     * fits only the adapter of the current type. A null row shows a toast instead of navigating.
     */
    private void onThreeDItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThreeDNewEntity.VarListBean entity = (ThreeDNewEntity.VarListBean) adapter.getData().get(position);
        if (entity != null) {
            // Opens the 3D second-level list, passing the item's id and name as the "id" and
            // "title" extras.
            Intent intent = new Intent(this, ThreeDSecondListActivity.class);
            intent.putExtra("id", entity.getCHMINFO_ID());
            intent.putExtra("title", entity.getChm_name());
            startActivity(intent);
        } else {
            ToastHelper.INSTANCE.showToast(this, "该药材暂无下级目录");
        }
    }

    private void onLayeItemClick(BaseQuickAdapter adapter, View view, int position) {
        LaYeListNewEntity.ChmListBean entity = (LaYeListNewEntity.ChmListBean) adapter.getData().get(position);
        if (entity != null) {
            // Opens the plant second-level list, keyed by the herbarium type id.
            Intent intent = new Intent(this, LayeSecondListActivity.class);
            intent.putExtra("id", entity.getHERBARIUMTYPE_ID());
            intent.putExtra("title", entity.getPlant_name());
            startActivity(intent);
        } else {
            ToastHelper.INSTANCE.showToast(this, "该药材暂无详情");
        }
    }

    private void onZyItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZhongYaoListNewEntity.ChmListBean entity = (ZhongYaoListNewEntity.ChmListBean) adapter.getData().get(position);
        if (entity != null) {
            // Opens the crude-drug second-level list, keyed by the specimen type id.
            Intent intent = new Intent(this, ZYSecondListActivity.class);
            intent.putExtra("id", entity.getSPECIMENTYPE_ID());
            intent.putExtra("title", entity.getSpecimentype_name());
            startActivity(intent);
        } else {
            ToastHelper.INSTANCE.showToast(this, "该药材暂无详情");
        }
    }

    private void onPoisonItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Negative positions return here, before the data list would be indexed with them.
        if (position < 0) {
            return;
        }
        MedicineListEntity.VarListEntity entity = (MedicineListEntity.VarListEntity) adapter.getData().get(position);
        // Unlike the other lists, this one fetches the detail record directly. An item without an
        // id shows a toast instead.
        if (!TextUtils.isEmpty(entity.getCHMINFO_ID())) {
            openDetail(entity.getCHMINFO_ID(), 2);
        } else {
            ToastHelper.INSTANCE.showToast(this, "该药材暂无详情");
        }
    }

    /**
     * Sets a vertical list, registers this activity for load-more and routes taps to
     * onThreeDItemClick. The other init methods repeat these steps for their own adapters.
     */
    private void initThreeDList() {
        threeDAdapter = new ThreeDList2TestAdapter();
        threeDAdapter.setEnableLoadMore(true);
        threeDAdapter.setOnLoadMoreListener(this);
        threeDAdapter.setOnItemClickListener((adapter, view, position) -> onThreeDItemClick(adapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(threeDAdapter);
        // Gives the adapter a reference to the RecyclerView it feeds.
        threeDAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Requests page pageNumber of the 3D list with the stored user name and its key, then applies
     * the reply to the adapter and the views.
     */
    private void loadThreeDData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getThreeDList(params), lifecycleSubject, new HttpCallback<HttpResult<ThreeDNewEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ThreeDNewEntity> result) {
                // Only page 1 is started by loadData or onRefresh, so only then is the spinner
                // stopped.
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                }
                if (result.getCode().equals("01")) {
                    if (result.getData() != null && result.getData().getChmList() != null && result.getData().getChmList().size() > 0) {
                        // The page is copied into a new list before it is handed to the adapter.
                        List<ThreeDNewEntity.VarListBean> var_list = new ArrayList<>(result.getData().getChmList());
                        if (pageNumber == 1) {
                            // The image base url is taken from the first page only and kept on the
                            // adapter for later pages.
                            if (!TextUtils.isEmpty(result.getData().getPicurl()))
                                threeDAdapter.setImageBaseUrl(result.getData().getPicurl());
                            recyclerView.setVisibility(View.VISIBLE);
                            layout_no_data.setVisibility(View.GONE);
                            threeDAdapter.setNewData(var_list);
                        } else {
                            threeDAdapter.addData(var_list);
                        }
                        // 小于规定每页长度，上拉结束
                        if (var_list.size() < 8) {
                            // A page of 5 rows counts as the last one, so load-more stops. A full
                            // page of 8 (next branch) leaves it open for the following page.
                            threeDAdapter.loadMoreEnd();
                        } else {
                            threeDAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty "01" reply shows the empty-state layout on page 1. On a later
                        // page the counter steps back and load-more is ended, since the list has
                        // run out.
                        ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, "暂无信息");
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            pageNumber--;
                            threeDAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A non-"01" code shows the server's message. On a later page the counter
                    // steps back but load-more is only completed, so the next scroll retries: if
                    // page 3 fails, pageNumber returns to 2 and the next load-more asks for 3
                    // again.
                    ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, result.getMsg());
                    if (pageNumber == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        pageNumber--;
                        threeDAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors follow the same rule as a bad code: page 1 shows the empty
                // state and stops the spinner, and a later page is rolled back for a retry.
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    pageNumber--;
                    threeDAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same setup as the 3D list, with taps going to onLayeItemClick.
     */
    private void initLayeList() {
        layeAdapter = new LaYeList2TestAdapter();
        layeAdapter.setEnableLoadMore(true);
        layeAdapter.setOnLoadMoreListener(this);
        layeAdapter.setOnItemClickListener((adapter, view, position) -> onLayeItemClick(adapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(layeAdapter);
        layeAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Same flow as loadThreeDData, against the plant list endpoint, except that the reply list is
     * passed to the adapter without copying.
     */
    private void loadLayeData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getLaYeList(params), lifecycleSubject, new HttpCallback<HttpResult<LaYeListNewEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<LaYeListNewEntity> result) {
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                }
                if (result.getCode().equals("01")) {
                    if (result.getData() != null && result.getData().getChmList() != null && result.getData().getChmList().size() > 0) {
                        if (pageNumber == 1) {
                            if (!TextUtils.isEmpty(result.getData().getPicurl()))
                                layeAdapter.setImageBaseUrl(result.getData().getPicurl());
                            recyclerView.setVisibility(View.VISIBLE);
                            layout_no_data.setVisibility(View.GONE);
                            layeAdapter.setNewData(result.getData().getChmList());
                        } else {
                            layeAdapter.addData(result.getData().getChmList());
                        }
                        // 小于规定每页长度，上拉结束
                        if (result.getData().getChmList().size() < 8) {
                            // Fewer than 8 rows ends paging; 8 or more keeps it open.
                            layeAdapter.loadMoreEnd();
                        } else {
                            layeAdapter.loadMoreComplete();
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, "暂无信息");
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            // Stepping back leaves pageNumber on the last page that actually
                            // loaded.
                            pageNumber--;
                            layeAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, result.getMsg());
                    if (pageNumber == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        pageNumber--;
                        layeAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    pageNumber--;
                    layeAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same setup as the other lists, with taps going to onPoisonItemClick.
     */
    private void initPoisonList() {
        poisonAdapter = new PoisonListAdapter();
        poisonAdapter.setEnableLoadMore(true);
        poisonAdapter.setOnLoadMoreListener(this);
        poisonAdapter.setOnItemClickListener((adapter, view, position) -> onPoisonItemClick(adapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(poisonAdapter);
        poisonAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Requests the general medicine list filtered by a fixed chmtype value and reads rows from
     * getVarList instead of getChmList. Paging and error handling match the other loaders.
     */
    private void loadPoisonData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        params.put("chmtype", "011002");
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getMedicineList(params), lifecycleSubject, new HttpCallback<HttpResult<MedicineListEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<MedicineListEntity> result) {
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                }
                if (result.getCode().equals("01")) {
                    if (result.getData() != null && result.getData().getVarList() != null && result.getData().getVarList().size() > 0) {
                        if (pageNumber == 1) {
                            if (!TextUtils.isEmpty(result.getData().getPicurl()))
                                poisonAdapter.setImageBaseUrl(result.getData().getPicurl());
                            recyclerView.setVisibility(View.VISIBLE);
                            layout_no_data.setVisibility(View.GONE);
                            // Page 1 replaces any rows left from an earlier load or refresh.
                            poisonAdapter.setNewData(result.getData().getVarList());
                        } else {
                            poisonAdapter.addData(result.getData().getVarList());
                        }
                        // 小于规定每页长度，上拉结束
                        if (result.getData().getVarList().size() < 8) {
                            poisonAdapter.loadMoreEnd();
                        } else {
                            poisonAdapter.loadMoreComplete();
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, "暂无信息");
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            pageNumber--;
                            poisonAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, result.getMsg());
                    if (pageNumber == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        // Rolled back with load-more still open, so the same page is asked for
                        // again.
                        pageNumber--;
                        poisonAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    pageNumber--;
                    poisonAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same setup as the other lists, with taps going to onZyItemClick.
     */
    private void initZyList() {
        zyAdapter = new ZYList2TestAdapter();
        zyAdapter.setEnableLoadMore(true);
        zyAdapter.setOnLoadMoreListener(this);
        zyAdapter.setOnItemClickListener((adapter, view, position) -> onZyItemClick(adapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(zyAdapter);
        zyAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Same flow as the other loaders, against the crude-drug list endpoint, with rows from
     * getChmList.
     */
    private void loadZyData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getZhongYaoList(params), lifecycleSubject, new HttpCallback<HttpResult<ZhongYaoListNewEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ZhongYaoListNewEntity> result) {
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                }
                if (result.getCode().equals("01")) {
                    if (result.getData() != null && result.getData().getChmList() != null && result.getData().getChmList().size() > 0) {
                        if (pageNumber == 1) {
                            if (!TextUtils.isEmpty(result.getData().getPicurl()))
                                zyAdapter.setImageBaseUrl(result.getData().getPicurl());
                            recyclerView.setVisibility(View.VISIBLE);
                            layout_no_data.setVisibility(View.GONE);
                            zyAdapter.setNewData(result.getData().getChmList());
                        } else {
                            zyAdapter.addData(result.getData().getChmList());
                        }
                        // 小于规定每页长度，上拉结束
                        if (result.getData().getChmList().size() < 8) {
                            zyAdapter.loadMoreEnd();
                        } else {
                            zyAdapter.loadMoreComplete();
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, "暂无信息");
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page ends load-more, unlike a bad code, which leaves
                            // it open.
                            pageNumber--;
                            zyAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(MedicineList2Activity.this, result.getMsg());
                    if (pageNumber == 1) {
                        recyclerView.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        pageNumber--;
                        zyAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (pageNumber == 1) {
                    srl.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                } else {
                    // Rolled back so a retry requests the same page number.
                    pageNumber--;
                    zyAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // initView dereferences the bound view fields, so it runs only after super.onCreate.
        initView();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        switch (type) {
            case "0":
                loadLayeData();
                break;
            case "2":
                loadZyData();
                break;
            case "1":
                loadPoisonData();
                break;
            case "3":
                loadThreeDData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, so the reply replaces the adapter data. The
        // spinner was started by the pull gesture and is cleared when that reply or an error
        // arrives.
        pageNumber = 1;
        switch (type) {
            case "0":
                loadLayeData();
                break;
            case "2":
                loadZyData();
                break;
            case "1":
                loadPoisonData();
                break;
            case "3":
                loadThreeDData();
                break;
        }
    }
}
