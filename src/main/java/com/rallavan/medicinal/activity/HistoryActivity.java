/*
 * Shows the recognition history stored on the device as a vertical list, or an empty-state layout
 * when nothing is stored. The list lives in preferences under "list_history": loadHistory reads it
 * into historyList, removeEntry writes the shortened list back, and clearAllHistory deletes the
 * key. setupAdapter must run before loadHistory, because loading hands the list to the adapter.
 * Tapping a row requests that entry's detail from the server and opens DetailActivity. A row's
 * imgFavorite child removes that entry after a confirmation dialog, and the toolbar's right image
 * clears the whole history after one.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.adapter.HistoryAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.CollectionEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.ui.util.ToastHelper;

import dialog.AgreementDialogBuilder;

import net.HttpCallback;
import net.RequestHelper;

import app.image.transform.PreferenceHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 历史记录
 */

public class HistoryActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_history)
    MyToolBar myToolBar;

    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HistoryAdapter adapter;
    /**
     * This is the same list that is persisted. It is null when preferences hold none, which
     * loadHistory treats like an empty list.
     */
    private List<CollectionEntity.CollectListEntity> historyList;

    private void setupAdapter() {
        adapter = new HistoryAdapter();

        // Base URL for row images, read from the stored "picurl" preference, or empty when none is
        // stored.
        String picbaseurl = (String) PreferenceHelper.getPreference("picurl", "");
        adapter.setImageBaseUrl(picbaseurl);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's entity comes from the adapter's current data at the clicked position,
                // and only its CHMINFO_ID is needed to fetch the detail.
                CollectionEntity.CollectListEntity entity = (CollectionEntity.CollectListEntity) adapter.getData().get(position);
                showDetail(entity.getCHMINFO_ID());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CollectionEntity.CollectListEntity entity = (CollectionEntity.CollectListEntity) adapter.getData().get(position);
                // Only the imgFavorite child deletes; clicks on other child views do nothing.
                if (view.getId() == R.id.imgFavorite) {
                    final AgreementDialogBuilder builder = new AgreementDialogBuilder(HistoryActivity.this);
                    builder.createDialog();
                    builder.setContent("您确定要删除该识别历史记录吗？");
                    // The entry is removed only when the user confirms; without confirmation the
                    // list and the stored history are untouched.
                    builder.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismissDialog();

                            removeEntry(entity);

                        }
                    });
                    builder.show();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 清空所有历史记录
     */
    private void clearAllHistory() {
        // Deleting the key empties the persisted history, so the next loadHistory finds nothing
        // and shows the empty layout.
        PreferenceHelper.removePreference("list_history");

        adapter.setNewData(null);

        recyclerView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);

        ToastHelper.INSTANCE.showToast(this, "已删除当前所有识别历史记录");
    }

    /**
     * 移除某一个
     */
    private void removeEntry(CollectionEntity.CollectListEntity removedEntity) {
        // Removes the entry from the in-memory list, then writes the whole remaining list back
        // under "list_history" so the deletion persists. The adapter is then given that same list
        // to redraw.
        historyList.remove(removedEntity);
        PreferenceHelper.putObjectList("list_history", historyList);
        adapter.setNewData(historyList);
        // Removing the last entry shows the empty view, as loading an empty history does.
        if (historyList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void showDetail(final String chmInfoId) {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries FKEY, the stored USERNAME (empty if none) and the entry id; the same
        // three values are repeated in the url extra handed to DetailActivity.
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", chmInfoId);

        // The loading dialog is shown here and dismissed in both onFinish and onError.
        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getDetail(params), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> result) {
                if (result == null || null == result.getCode()) {
                    ToastHelper.INSTANCE.showToast(HistoryActivity.this, "暂无信息");
                } else if (result.getCode().equals("01")) {
                    if (null != result.getData()) {
                        Intent intent = new Intent(HistoryActivity.this, DetailActivity.class);
                        // For USERNAME "u" and id "7", the extra is "?FKEY=" plus the key, then
                        // "&USERNAME=u&CHMINFO_ID=7&type=2", with the fetched entity passed
                        // alongside it.
                        intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME") +
                                "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "") +
                                "&CHMINFO_ID=" + chmInfoId + "&type=2");
                        intent.putExtra("entity", result.getData());
                        startActivity(intent);
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(HistoryActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                dismissLoadingDialog();
            }
        });
    }


    private void loadHistory() {
        historyList = PreferenceHelper.getObjectList("list_history", CollectionEntity.CollectListEntity.class);

        // A null list and an empty one are treated alike: the list is hidden and the empty layout
        // is shown instead.
        if (historyList != null && historyList.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            adapter.setNewData(historyList);
        } else {
            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // setupAdapter must come first, because loadHistory calls adapter.setNewData and the
        // adapter would otherwise still be null.
        setupAdapter();

        loadHistory();
    }

    private void initToolBar() {
        // The left image closes the screen; the right one asks for confirmation before clearing
        // every stored entry.
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myToolBar.setImgRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AgreementDialogBuilder builder = new AgreementDialogBuilder(HistoryActivity.this);
                builder.createDialog();
                builder.setContent("您确定要删除当前所有识别历史记录吗？");
                builder.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismissDialog();

                        clearAllHistory();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both calls dereference the injected view fields, so those fields must already be bound
        // when these calls run.
        initToolBar();

        initData();
    }
}
