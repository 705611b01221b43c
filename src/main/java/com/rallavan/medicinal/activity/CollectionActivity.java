/*
 * Shows the user's collected items as a paged list. loadCollections sends the stored user name, a
 * key from BasicHelper and pageNumber, and then either fills or extends the adapter depending on
 * isRefreshing. A pull, a return from the detail screen with RESULT_OK, or a cancellation answered
 * with code "01" reloads page 1, while the adapter's load-more callback fetches the next page.
 * Tapping a row fetches its detail and opens DetailActivity with it, and tapping the delete icon
 * asks for confirmation before cancelling that collection. isRefreshing, pageNumber and firstLoad
 * are shared by all these paths and are set before each loadCollections call.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.adapter.CollectionAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.CollectionEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import dialog.AgreementDialogBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.HttpCallback;
import net.RequestHelper;

import app.image.transform.PreferenceHelper;

import app.ui.util.ToastHelper;

import java.util.HashMap;

/**
 * Serves as its own pull-to-refresh listener for srl and load-more listener for the adapter, so
 * both gestures end up in loadCollections.
 */
public class CollectionActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These four fields are assigned by CollectionActivity$$ViewInjector.inject and nulled by its
     * reset.
     */
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @InjectView(R.id.srl)
    SmartRefreshLayout srl;



    /**
     * Created in setupAdapter, which runs before the first loadCollections call, so it exists when
     * any answer arrives.
     */
    private CollectionAdapter adapter;
    /**
     * When true, the next answer replaces the list and ends srl's pull state. When false, it is
     * appended as a further page and reported to the adapter's load-more footer.
     */
    private boolean isRefreshing;
    /**
     * Pages are 1-based: refresh and cancellation reset this to 1, and load-more increments it
     * before requesting and steps it back when that request fails.
     */
    private int pageNumber = 1;
    /**
     * Skips the srl call that ends the refresh state during the initial load, which is not started
     * by a pull; cleared once that load's answer or error has arrived.
     */
    private boolean firstLoad = true;

    /**
     * Held in a field so the confirm listener, built in the same chained expression, can dismiss
     * it. Each tap on a delete icon creates a new dialog.
     */
    private AgreementDialogBuilder confirmDialog;


    /**
     * Cancels the collection with this id on the server. On code "01" the whole list is reloaded
     * from page 1 rather than removing the row locally, so list contents and paging both restart
     * from what the server returns. Other codes show the server's message.
     */
    private void cancelCollection(String collectshareId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("COLLECTSHARE_ID", collectshareId);
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).cancelCollect(params), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {
            @Override
            public void onResult(String tag, HttpResult<Object> result) {
                if (result != null && result.getCode() != null) {
                    if (result.getCode().equals("01")) {
                        ToastHelper.INSTANCE.showToast(CollectionActivity.this, "取消收藏成功");
                        // Setting page 1 and isRefreshing together makes loadCollections take its
                        // replace branch for this reload.
                        pageNumber = 1;
                        isRefreshing = true;
                        loadCollections();
                    } else {
                        ToastHelper.INSTANCE.showToast(CollectionActivity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(CollectionActivity.this, "暂无信息");
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the detail for one item first and opens DetailActivity only if data came back. It
     * passes both the entity and a query string built from the same key, user name and id plus
     * type=2.
     */
    private void openCollectDetail(final String chminfoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", chminfoId);
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getDetail(params), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResult(String tag, HttpResult<DetailEntity> result) {
                if (result != null && result.getCode() != null) {
                    if (result.getCode().equals("01")) {
                        if (result.getData() != null) {
                            Intent intent = new Intent(CollectionActivity.this, DetailActivity.class);
                            intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "") + "&CHMINFO_ID=" + chminfoId + "&type=2");
                            intent.putExtra("entity", result.getData());
                            // Started for a result so that onActivityResult can refresh the list
                            // when the detail screen ends with RESULT_OK.
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(CollectionActivity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(CollectionActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the list as it is. autoRefresh puts srl into its refreshing
        // state and calls onRefresh, which reloads page 1.
        if (resultCode == RESULT_OK) {
            srl.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupViews();
    }

    private void setupViews() {
        // The adapter is set up before setupRefresh starts the first load.
        setupAdapter();
        setupRefresh();
    }

    private void setupRefresh() {
        srl.setOnRefreshListener(this);
        // The first load is not started by a pull. Because firstLoad is still true,
        // loadCollections does not call finishRefresh on srl for it, and isRefreshing makes its
        // answer replace the list.
        isRefreshing = true;
        loadCollections();
    }


    private void setupToolbar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupAdapter() {
        adapter = new CollectionAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                // Rows are the CollectListEntity items that loadCollections handed to the adapter,
                // read here by the tapped position.
                CollectionEntity.CollectListEntity entity = (CollectionEntity.CollectListEntity) ad.getData().get(position);
                openCollectDetail(entity.getCHMINFO_ID());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter ad, View view, final int position) {
                // Only the delete icon is handled here; child clicks on any other view do nothing.
                if (view.getId() == R.id.imgDelete) {
                    confirmDialog = new AgreementDialogBuilder(CollectionActivity.this)
                            .createDialog()
                            .setTitle("取消收藏")
                            .setContent("是否取消对该药材的收藏？")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismissDialog();
                                    // The item is read from the adapter's data at confirmation
                                    // time, using the position captured when the icon was tapped.
                                    cancelCollection(((CollectionEntity.CollectListEntity) ad.getData().get(position)).getCOLLECTSHARE_ID());
                                }
                            });
                    confirmDialog.show();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends one page request and routes the answer by isRefreshing. A refresh replaces the list or
     * shows layout_no_data, while a load-more appends items or ends paging. A page of fewer than 8
     * items is treated as the last one. For example, a refresh returning 5 items calls
     * loadMoreEnd, and a load-more returning 8 calls loadMoreComplete while one returning 7 calls
     * loadMoreEnd.
     */
    private void loadCollections() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("pageNumber", pageNumber);
        // The loading dialog is shown for every call, including pulls and load-more requests.
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getCollectList(params), lifecycleSubject, new HttpCallback<HttpResult<CollectionEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // Clearing firstLoad here means that later refreshes, which are started by a pull
                // or by autoRefresh, do end srl's pull state.
                firstLoad = false;
            }

            @Override
            public void onResult(String tag, HttpResult<CollectionEntity> result) {
                if (result != null && result.getCode() != null) {
                    if (result.getCode().equals("01")) {
                        // Code "01" with a missing or empty list counts as "no data" rather than
                        // as an error.
                        if (result.getData() != null && result.getData().getCollectList() != null && result.getData().getCollectList().size() > 0) {
                            if (isRefreshing) {
                                // Ends srl's pull state. This is skipped on the first load, since
                                // no pull started it.
                                if (!firstLoad) {
                                    srl.finishRefresh(false);
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                layout_no_data.setVisibility(View.GONE);
                                // The image base URL is set before setNewData so the new rows are
                                // bound with it.
                                adapter.setImageBaseUrl(result.getData().getPicurl());
                                adapter.setNewData(result.getData().getCollectList());
                                if (result.getData().getCollectList().size() < 8)
                                    adapter.loadMoreEnd();
                            } else {
                                // Items are appended to the rows already shown. The same threshold
                                // applies here: more than 7 items leaves load-more open.
                                adapter.addData(result.getData().getCollectList());
                                if (result.getData().getCollectList().size() > 7)
                                    adapter.loadMoreComplete();
                                else
                                    adapter.loadMoreEnd();
                            }
                        } else {
                            if (isRefreshing) {
                                if (!firstLoad) {
                                    srl.finishRefresh(false);
                                }
                                recyclerView.setVisibility(View.GONE);
                                layout_no_data.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page only stops paging. pageNumber stays on that
                                // empty page.
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Any code other than "01" empties the view on refresh, but on load-more
                        // keeps the loaded items and rolls the page back and marks it as failed
                        // so it can be retried.
                        if (isRefreshing) {
                            if (!firstLoad) {
                                srl.finishRefresh(false);
                            }
                            recyclerView.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            pageNumber--;
                            adapter.loadMoreFail();
                        }
                        ToastHelper.INSTANCE.showToast(CollectionActivity.this, result.getMsg());
                    }
                } else {
                    // A null answer or null code ends only the pull state on refresh, leaving the
                    // current list and visibility as they were. On load-more it rolls the page
                    // back and marks the load as failed. For example, at page 2 a load-more raises
                    // pageNumber to 3, the failure sets it back to 2, and a retry asks for 3
                    // again.
                    if (isRefreshing) {
                        if (!firstLoad) {
                            srl.finishRefresh(false);
                        }
                    } else {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    ToastHelper.INSTANCE.showToast(CollectionActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                // Same handling as a null answer. firstLoad is cleared here as well, after the
                // branch has used it.
                if (isRefreshing) {
                    if (!firstLoad) {
                        srl.finishRefresh(false);
                    }
                } else {
                    pageNumber--;
                    adapter.loadMoreFail();
                }
                firstLoad = false;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing isRefreshing before the request makes the answer append to the list rather than
        // replace it.
        isRefreshing = false;
        pageNumber++;
        loadCollections();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull restarts paging from page 1 and replaces the whole list with that page.
        isRefreshing = true;
        pageNumber = 1;
        loadCollections();
    }
}
