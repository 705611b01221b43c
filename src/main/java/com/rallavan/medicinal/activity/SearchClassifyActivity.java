/*
 * Searches within one category, passed in by the type extra, and loads the matches page by page
 * into a list that grows as the user scrolls; tapping a row loads its details and opens
 * DetailActivity. A search tap goes through checkInputAndSearch and onSearchReset, which sets
 * pageNumber to 1, while the adapter's load-more callback raises it. searchClassify reads
 * pageNumber, type and keyword when it builds each request. Its callback uses pageNumber to decide
 * whether to replace rows, add them or take the page back. Only first-page requests show and close
 * the loading dialog.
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
import com.rallavan.medicinal.adapter.ClassifyListAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.ClassifyListEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.image.transform.ClickGuard;
import app.image.transform.PreferenceHelper;

import net.HttpCallback;
import net.RequestHelper;

import java.util.HashMap;
import java.util.List;

import app.ui.util.ToastHelper;

public class SearchClassifyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.edt_search)
    EditText edt_search;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Holds all rows loaded for the current keyword: page 1 replaces them and later pages add to
     * them.
     */
    private ClassifyListAdapter classifyAdapter;

    /**
     * Category sent as chmtype; read once from the intent, and null if that extra is absent.
     */
    private String type;
    private String keyword;
    /**
     * Page the current request asks for. It starts at 1, and failed later pages are taken back, so
     * between requests it stays at the last page that loaded.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_classify;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void checkInputAndSearch() {
        // Because of the trim, spaces alone count as empty, and the field's hint is shown as a
        // toast instead of a search.
        keyword = edt_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.INSTANCE.showToast(this, edt_search.getHint().toString());
            return;
        }
        // Only a non-empty keyword reaches the reset, so an empty query never clears the rows
        // already loaded.
        onSearchReset();
    }

    private void initView() {
        String hint = getIntent().getStringExtra("hint");
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(hint)) {
            edt_search.setHint(hint);
        }
        recyclerView.setVisibility(View.INVISIBLE);
        layout_no_data.setVisibility(View.VISIBLE);
        edt_search.setFilters(new InputFilter[]{BasicHelper.getTextInputFilter()});
        //初始化适配器
        initAdapter();
    }

    /**
     * Rows are VarListEntity objects put in by searchClassify, so the cast matches the adapter
     * data at position.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ClassifyListEntity.VarListEntity entity = (ClassifyListEntity.VarListEntity) baseQuickAdapter.getData().get(position);
        loadDetail(entity.getCHMINFO_ID());
    }

    /**
     * Handles taps on child views inside a row; only img_back_head is acted on, and it closes the
     * activity.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_back_head:
                this.finish();
                break;
        }
    }

    private void initAdapter() {
        classifyAdapter = new ClassifyListAdapter();
        classifyAdapter.setEnableLoadMore(true);
        classifyAdapter.setOnLoadMoreListener(this);
        //item点击事件
        classifyAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        //item子控件点击事件
        classifyAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onItemChildClick(baseQuickAdapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(classifyAdapter);
        classifyAdapter.bindToRecyclerView(recyclerView);
    }

    private void onSearchReset() {
        // A new search starts again at the first page and replaces the rows.
        pageNumber = 1;
        searchClassify();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pages 1 and 2 shown, reaching the end makes this 3 and requests page 3
        // with the same type and keyword.
        pageNumber++;
        searchClassify();
    }

    /**
     * Asks for one page of this category's list, kept to the keyword, as ClassifyListActivity
     * loads its list; 8 rows make a full page.
     */
    private void searchClassify() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        // keyword is the last accepted query, so load-more pages stay on the query that filled
        // page 1.
        map.put("pageNumber", pageNumber);
        map.put("chmtype", type);
        map.put("chmkey", keyword);
        // Later pages use the adapter's load-more footer instead of the loading dialog.
        if (pageNumber == 1) {
            showLoading();
        }
        ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(service.getClassifyList(map), lifecycleSubject, new HttpCallback<HttpResult<ClassifyListEntity>>(this) {
            @Override
            public void onSuccess(String tag, HttpResult<ClassifyListEntity> result) {
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(SearchClassifyActivity.this, "暂无信息");
                    // A failed later page is rolled back, so a retry asks for it again.
                    if (pageNumber > 1) {
                        pageNumber--;
                        classifyAdapter.loadMoreFail();
                    }
                    return;
                }
                if (!result.getCode().equals("01")) {
                    ToastHelper.INSTANCE.showToast(SearchClassifyActivity.this, result.getMsg());
                    if (pageNumber > 1) {
                        pageNumber--;
                        classifyAdapter.loadMoreFail();
                    }
                    return;
                }
                // A missing data object is treated the same as a missing list.
                List<ClassifyListEntity.VarListEntity> list = result.getData() == null ? null : result.getData().getVarList();
                // On page 1 the empty state follows the result. With no rows, the list is hidden
                // and the method returns before load-more is changed.
                if (pageNumber == 1) {
                    boolean found = list != null && list.size() > 0;
                    recyclerView.setVisibility(found ? View.VISIBLE : View.INVISIBLE);
                    layout_no_data.setVisibility(found ? View.INVISIBLE : View.VISIBLE);
                    if (!found) {
                        return;
                    }
                    // Only reached when list has rows, which also means getData() is not null
                    // here.
                    classifyAdapter.setImageBaseUrl(result.getData().getPicurl());
                    classifyAdapter.setNewData(list);
                } else if (list != null) {
                    // A later page with a null list adds nothing and falls through to loadMoreEnd.
                    classifyAdapter.addData(list);
                }
                // A full page keeps load-more open; fewer than 8 rows end it.
                if (list != null && list.size() > 7) {
                    classifyAdapter.loadMoreComplete();
                } else {
                    classifyAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On page 1 the dialog is closed here. On a later page the page is taken back: for
                // example, a failed page 3 returns pageNumber to 2, so the next load-more asks for
                // 3 again.
                if (pageNumber == 1) {
                    dismissLoadingDialog();
                } else {
                    pageNumber--;
                    classifyAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened for page 1; later pages never open one.
                if (pageNumber == 1) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.tv_search:
                if (ClickGuard.isFastClick()) return;
                checkInputAndSearch();
                break;
        }
    }

    /**
     * Requests the details for the tapped id and, on code 01, opens DetailActivity with a url
     * query and the detail object as extras.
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
                // Null data is checked before the code, so a failing code with no data shows the
                // general toast rather than the server message.
                if (result == null || result.getCode() == null||result.getData() == null) {
                    ToastHelper.INSTANCE.showToast(SearchClassifyActivity.this, "暂无信息");
                    return;
                }
                if (result.getCode().equals("01")) {
                    Intent intent = new Intent(SearchClassifyActivity.this, DetailActivity.class);
                    // The query string repeats the FKEY, USERNAME and id sent in the request and
                    // adds type=2.
                    intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "") + "&CHMINFO_ID=" + CHMINFO_ID + "&type=2");
                    intent.putExtra("entity", result.getData());
                    SearchClassifyActivity.this.startActivity(intent);
                } else {
                    ToastHelper.INSTANCE.showToast(SearchClassifyActivity.this, result.getMsg());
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
