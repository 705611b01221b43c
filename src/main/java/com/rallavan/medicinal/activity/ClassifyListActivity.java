/*
 * Shows a paged list of entries for one category passed in the launching intent's "entity" extra,
 * and opens a detail screen for a tapped entry. initView reads the category, builds the adapter
 * and requests page 1; each load-more callback from the adapter bumps pageNumber and fetches the
 * next page through loadClassifyList, which appends results or rolls the page back on failure.
 * Tapping an item calls openDetail, which fetches the detail record before starting DetailActivity
 * with it. The header controls scroll back to the top, finish the screen, or open a search screen
 * for the same category type.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.adapter.ClassifyListAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.ClassifyEntity;
import com.rallavan.medicinal.entity.ClassifyListEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.image.transform.PreferenceHelper;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;
import java.util.List;

import app.ui.util.ToastHelper;

public class ClassifyListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.recyclerView_type)
    RecyclerView recyclerView;
    @InjectView(R.id.txt_title_top)
    TextView txt_title_top;
    @InjectView(R.id.layout_top)
    LinearLayout layout_top;
    @InjectView(R.id.img_top_list)
    ImageView img_top;
    @InjectView(R.id.txt_search_list)
    TextView txt_search;
    @InjectView(R.id.layout_search_list)
    LinearLayout layout_search;
    private ClassifyListAdapter listAdapter;
    private ClassifyEntity classifyEntity;
    /**
     * Page to request next; starts at 1, is raised by onLoadMoreRequested and lowered again when
     * that page fails, so a retry asks for the same number.
     */
    private int pageNumber = 1;
    /**
     * Only onLoadMoreRequested changes this, setting it to false, so it decides whether a response
     * replaces the list or is appended to it.
     */
    private boolean isFirstPage = true;

    /**
     * Wires the adapter to this activity for load-more and clicks and attaches it to the list; it
     * must run before the first request because loadClassifyList's callback writes into
     * listAdapter.
     */
    private void initAdapter(){
        listAdapter = new ClassifyListAdapter();
        listAdapter.setEnableLoadMore(true);
        listAdapter.setOnLoadMoreListener(this);
        listAdapter.setOnItemClickListener((adapter,view,position)->onItemClicked(adapter,view,position));
        listAdapter.setOnItemChildClickListener((adapter,view,position)->onItemChildClicked(adapter,view,position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(listAdapter);
        listAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Looks up the tapped entry in the adapter's current data and fetches its detail by
     * CHMINFO_ID.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        List<ClassifyListEntity.VarListEntity> data = adapter.getData();
        openDetail(data.get(position).getCHMINFO_ID());
    }

    /**
     * Only a child view with id img_back_head reacts, closing the screen; other child clicks are
     * ignored.
     */
    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId()==R.id.img_back_head) {
            finish();
        }
    }

    private void initTitleAndData() {
        txt_title_top.setText(classifyEntity.getName());
        loadClassifyList(classifyEntity.getType());
    }

    /**
     * Builds the request map from the user's FKEY and USERNAME plus the current pageNumber and the
     * category type, then sends it tied to lifecycleSubject.
     */
    private void loadClassifyList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("pageNumber", pageNumber);
        map.put("chmtype",type);
        // The loading dialog is tied to page 1 only; onError and onFinish check the same
        // condition, so later pages never show it.
        if (pageNumber==1) {
            showLoading();
        }
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getClassifyList(map),
                lifecycleSubject, new HttpCallback<HttpResult<ClassifyListEntity>>(this) {
                    @Override
                    public void onSuccess(String tag, HttpResult<ClassifyListEntity> baseModel) {
                        // A response with code "01" and a non-null list is shown; any other code
                        // shows the server message, and a null body or code shows a fixed message.
                        if (baseModel != null && baseModel.getCode() != null) {
                            if (baseModel.getCode().equals("01")) {
                                if (baseModel.getData()!=null&&baseModel.getData().getVarList() != null) {
                                    // The first page replaces the list and sets the base URL the
                                    // adapter uses for item images; fewer than 8 entries means
                                    // nothing more is coming, e.g. 5 entries end load-more at
                                    // once.
                                    if (isFirstPage) {
                                        listAdapter.setImageBaseUrl(baseModel.getData().getPicurl());
                                        List<ClassifyListEntity.VarListEntity> list = baseModel.getData().getVarList();
                                        listAdapter.setNewData(list);
                                        if (list.size() < 8) {
                                            listAdapter.loadMoreEnd();
                                        }
                                    } else {
                                        // Later pages append; 8 or more entries keep load-more
                                        // open while 7 or fewer end it, so a page of 3 after two
                                        // full pages closes the list.
                                        listAdapter.addData(baseModel.getData().getVarList());
                                        if (baseModel.getData().getVarList().size() > 7) {
                                            listAdapter.loadMoreComplete();
                                        } else {
                                            listAdapter.loadMoreEnd();
                                        }
                                    }
                                }else {
                                    // An empty payload on a later page ends load-more; on the
                                    // first page the list is left as it was.
                                    if (!isFirstPage) {
                                        listAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                ToastHelper.INSTANCE.showToast(ClassifyListActivity.this, baseModel.getMsg());
                                // A failed later page is rolled back, so a retry asks for it again.
                                if (!isFirstPage) {
                                    pageNumber--;
                                    listAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            // Same rollback as the failed-code branch, for a null response or
                            // code.
                            ToastHelper.INSTANCE.showToast(ClassifyListActivity.this, "暂无信息");
                            if (!isFirstPage) {
                                pageNumber--;
                                listAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error the first page only closes the loading dialog, while
                        // a later page is rolled back and marked failed in the adapter.
                        if (pageNumber == 1) {
                            dismissLoadingDialog();
                        } else {
                            pageNumber--;
                            listAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (pageNumber == 1) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Fetches the full detail for one entry and, on code "01" with data present, starts
     * DetailActivity with both a query string and the returned entity.
     */
    private void openDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("CHMINFO_ID",id);
        // Unlike list paging, the loading dialog always shows here, and both onError and onFinish
        // dismiss it.
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getClassifyDetail(map),
                lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<DetailEntity> baseModel) {
                        if (baseModel != null && baseModel.getCode() != null&&baseModel.getData()!=null) {
                            if (baseModel.getCode().equals("01")) {
                                Intent i = new Intent (ClassifyListActivity.this,DetailActivity.class);
                                // The query string repeats the FKEY, USERNAME and CHMINFO_ID sent
                                // in the request, with type fixed at 2.
                                i.putExtra("url","?FKEY="+BasicHelper.getFKEY("USERNAME")+"&USERNAME="+PreferenceHelper.getPreference("USERNAME", "")+"&CHMINFO_ID="+id+"&type="+2);
                                i.putExtra("entity",baseModel.getData());
                                startActivity(i);
                            } else {
                                ToastHelper.INSTANCE.showToast(ClassifyListActivity.this, baseModel.getMsg());
                            }
                        } else {
                            ToastHelper.INSTANCE.showToast(ClassifyListActivity.this, "暂无信息");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_list;
    }

    /**
     * Registers the back-to-top scroll behaviour, then reads the category from the intent before
     * building the adapter and loading page 1; initTitleAndData dereferences classifyEntity, so
     * the "entity" extra must be present.
     */
    private void initView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // show the back-to-top button once past the first item, hide it again at the top
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                // The back-to-top button appears once the first visible position is 1 or more.
                if (firstPos >= 1) {
                    if (img_top.getVisibility() == View.GONE) {
                        img_top.setVisibility(View.VISIBLE);
                    }
                }
                // Being unable to scroll up means the list is at the top; this check runs after
                // the show check, so at the top the button ends hidden.
                if (!recyclerView.canScrollVertically(-1)) {
                    img_top.setVisibility(View.GONE);
                }
            }
        });
        classifyEntity = getIntent().getParcelableExtra("entity");
        initAdapter();
        initTitleAndData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Called by the adapter when the end of the list is reached; e.g. after page 1 loads this
     * requests page 2, and if that fails pageNumber returns to 1 so the next request asks for 2
     * again.
     */
    @Override
    public void onLoadMoreRequested() {
        isFirstPage = false;
        pageNumber++;
        loadClassifyList(classifyEntity.getType());
    }

    @OnClick({R.id.img_back_list, R.id.img_top_list, R.id.layout_search_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_list:
                finish();
                break;
            case R.id.img_top_list:
                // The button is hidden here directly, as well as by the scroll listener once the
                // list reaches the top.
                recyclerView.scrollToPosition(0);
                img_top.setVisibility(View.GONE);
                break;
            case R.id.layout_search_list:
                // The search screen receives the search bar's current text as its hint and this
                // screen's category type.
                Intent i = new Intent(this,SearchClassifyActivity.class);
                i.putExtra("hint", txt_search.getText().toString());
                i.putExtra("type",classifyEntity.getType());
                startActivity(i);
                break;
        }
    }

}
