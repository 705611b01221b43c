/*
 * Shows one medicinal record in a WebView that loads a local asset page, and lets the user
 * collect, uncollect and share it. onCreate reads an optional deep link, which needs a stored user
 * name, then sets up the toolbar, a local share broadcast receiver and the WebView. initWebView
 * either uses a DetailEntity passed in the intent or fetches one with loadDetail. Once
 * detailEntity is known, pageClient is installed, and every finished page load passes the key,
 * user name and record id to the page's getFromAndroid function. The collect button toggles on
 * whether collectshare_id is empty, and the four share methods set sharePending, which the share
 * broadcast or the QQ callback clears.
 */
package com.rallavan.medicinal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.DetailMoreImgEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.ShareEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;
import com.rallavan.medicinal.R;

import api.ApiService;
import api.QqLoginCallback;

import app.image.transform.PreferenceHelper;
import app.image.transform.ShareHelper;
import app.image.transform.WechatShare;

import app.ui.util.ToastHelper;

import dialog.ShareDialog;

import net.HttpCallback;
import net.RequestHelper;

import tencent.QqUiError;
import tencent.TencentApi;

import java.util.HashMap;

/**
 * 详情
 */
public class DetailActivity extends BaseActivity implements ShareDialog.ShareListener {

    @InjectView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @InjectView(R.id.WebView)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.img_collection)
    ImageView img_collection;
    @InjectView(R.id.txt_collection)
    TextView txt_collection;
    @InjectView(R.id.layout_collection)
    LinearLayout layout_collection;
    @InjectView(R.id.layout_share)
    LinearLayout layout_share;
    @InjectView(R.id.layout_button)
    LinearLayout layout_button;

    /**
     * Remote page link built in initWebView. While it is empty or null, every share method shows a
     * toast instead of sharing.
     */
    private String shareUrl;

    /**
     * Image list last parsed from a page alert in onJsAlert and handed to ImageViewerActivity.
     */
    private DetailMoreImgEntity moreImgEntity;
    /**
     * 本地网页地址
     */
    private String localPageUrl = "file:///android_asset/zhonyao.html";
    /**
     * Query string that starts with "?", taken from the deep link in onCreate or else from the
     * "url" extra. It is appended to localPageUrl and parsed for the share link, so both need that
     * leading "?".
     */
    private String urlParams;

    /**
     * Null until it is taken from the intent or fetched by loadDetail. pageClient reads it, which
     * is why pageClient is installed only after it is set.
     */
    private DetailEntity detailEntity;
    private String chminfoId;

    /**
     * Created by whichever QQ share method runs first, then reused by both of them and passed to
     * TencentApi in onActivityResult.
     */
    private QqLoginCallback shareCallback;

    private BroadcastReceiver shareReceiver;
    /**
     * Set when a share starts and cleared by the share broadcast or the QQ callback. onResume
     * checks it to hide a loading dialog left over from the share.
     */
    private boolean sharePending;

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The bottom button bar becomes visible only after a page has finished loading.
            progressBar.setVisibility(View.GONE);
            layout_button.setVisibility(View.VISIBLE);
            String FKEY = BasicHelper.getFKEY("USERNAME");
            String USERNAME = (String) PreferenceHelper.getPreference("USERNAME", "");
            String CHMINFO_ID = detailEntity.getChminfo().getCHMINFO_ID();
            // Example: key "k1", user "alice" and id "42" become "k1,alice,42". JSON.toJSONString
            // turns that into a quoted JavaScript string, so the call reads
            // getFromAndroid("k1,alice,42").
            String params = FKEY + "," + USERNAME + "," + CHMINFO_ID;
            // evaluateJavascript exists from KITKAT on. Older versions run the same call as a
            // javascript: URL, and its return value is discarded in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript("javascript:getFromAndroid(" + JSON.toJSONString(params) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else {
                view.loadUrl("javascript:getFromAndroid(" + JSON.toJSONString(params) + ")");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling the handler rejects the load on any SSL error, so pages with bad
            // certificates never show.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading this exact URL. Any other URL goes to
            // the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // An alert from the page carries "position。json", split at the first "。" only.
            // Example: "2。{...}" opens ImageViewerActivity at position 2 with the parsed list. A
            // message without "。" leaves parts with one element, so parts[1] throws and the catch
            // skips opening the viewer.
            String[] parts = message.split("。", 2);
            try {
                moreImgEntity = JSON.parseObject(parts[1], DetailMoreImgEntity.class);
                Intent intent = new Intent(DetailActivity.this, ImageViewerActivity.class);
                intent.putExtra("entity", moreImgEntity);
                intent.putExtra("position", Integer.parseInt(parts[0]));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The alert is confirmed and true is returned whether or not parsing worked, so no
            // native alert dialog appears and the page's script can continue.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress is passed to the bar unchanged, since the bar is shown at the start of
            // each page and hidden when it finishes.
            progressBar.setProgress(newProgress);

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TencentApi first. The code check below only adds the login-data
        // step.
        TencentApi.handleActivityResult(requestCode, resultCode, data, shareCallback);
        // Only this request code with these two result codes has its data passed on to
        // handleLoginData as well.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104) {
                TencentApi.handleLoginData(data, shareCallback);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        // Only a VIEW intent with data is read as a deep link. Other launches rely on the extras
        // read in initWebView.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                chminfoId = uri.getQueryParameter("chminfo_id");
                //为了查看详情，每次都需要强制要求登录
                String username = (String) PreferenceHelper.getPreference("USERNAME", "");
                if (TextUtils.isEmpty(username)) {
                    ToastHelper.INSTANCE.showToast(this, "请先登录");
                    // Returning here skips the toolbar, receiver and WebView setup, so the page
                    // stays empty.
                    BasicHelper.logout(this, chminfoId, true);
                    return;
                } else {
                    String fkey = BasicHelper.getFKEY("USERNAME");
                    // Example: "?FKEY=k1&USERNAME=alice&CHMINFO_ID=42&type=2". initWebView appends
                    // it to the local page and takes the share URL's id and type from it.
                    urlParams = "?FKEY=" + fkey + "&USERNAME=" + username + "&CHMINFO_ID=" + chminfoId + "&type=2";
                }
            }
        }
        // The receiver is registered before the WebView is set up, and initWebView runs after
        // urlParams may have been set from the deep link, so the link's values win over the
        // extras.
        initToolBar();
        registerShareReceiver();
        initWebView();
    }

    private void registerShareReceiver() {
        // A broadcast on "action_weixin_share" ends a pending share: it hides the loading dialog
        // and clears sharePending.
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dismissLoadingDialog();
                sharePending = false;
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, new IntentFilter("action_weixin_share"));
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the WebView is cleaned up, so no share broadcast
        // arrives after this point.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        if (webView != null) {
            BasicHelper.cleanUpWebView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history, and only leaves the screen once there is
        // none.
        if (webView.canGoBack() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another app with a share still pending hides the loading dialog.
        // sharePending stays set.
        if (sharePending) {
            dismissLoadingDialog();
        }
    }

    @OnClick({R.id.layout_collection, R.id.layout_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_collection://收藏
                // An empty collectshare_id means the record is not collected yet, so the same
                // button adds or removes it.
                if (TextUtils.isEmpty(detailEntity.getChminfo().getCollectshare_id())) {
                    addCollect();
                } else {
                    cancelCollect();
                }
                break;
            case R.id.layout_share://分享
                // The activity passes itself, as a ShareDialog.ShareListener, whose four share
                // methods follow.
                ShareDialog dialog = new ShareDialog(this);
                dialog.createDialog().show();
                break;
        }
    }

    /**
     * Removes the collection entry named by collectshare_id, using the stored key and user name.
     */
    private void cancelCollect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("COLLECTSHARE_ID", detailEntity.getChminfo().getCollectshare_id());
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).removeCollect(params), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> result) {
                if (result != null && result.getCode() != null) {
                    // "01" is the success code. Any other code shows the server's message and
                    // leaves the button unchanged.
                    if (result.getCode().equals("01")) {
                        img_collection.setImageResource(R.mipmap.btn_collectnum);
                        txt_collection.setText("收藏");
                        // Clearing the id makes the next tap call addCollect again.
                        detailEntity.getChminfo().setCollectshare_id("");
                        // RESULT_OK is set only when an entry is removed, telling the caller the
                        // collection changed.
                        setResult(RESULT_OK);
                    } else {
                        ToastHelper.INSTANCE.showToast(DetailActivity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(DetailActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Adds the record to the collection. The server returns the new entry's id in ShareEntity.
     */
    private void addCollect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("collectshare_chmid", detailEntity.getChminfo().getCHMINFO_ID());
        params.put("collectshare_type", "02");
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).collectShare(params), lifecycleSubject, new HttpCallback<HttpResult<ShareEntity>>(this) {
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<ShareEntity> result) {
                if (result != null && result.getCode() != null) {
                    if (result.getCode().equals("01")) {
                        img_collection.setImageResource(R.mipmap.btn_has_collect);
                        txt_collection.setText("已收藏");
                        // Storing the returned id makes the next tap call cancelCollect with it.
                        detailEntity.getChminfo().setCollectshare_id(result.getData().getCOLLECTSHARE_ID());
                    } else {
                        ToastHelper.INSTANCE.showToast(DetailActivity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(DetailActivity.this, "暂无信息");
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
    public void shareToChat() {
        if (!TextUtils.isEmpty(shareUrl)) {
            showLoading();
            sharePending = true;
            // The title is the app name, " - ", then the record's name. sharePending stays set
            // until the share broadcast arrives.
            WechatShare.shareWebpageToSession(this, shareUrl, getString(R.string.app_name) + " - " + detailEntity.getChminfo().getChm_name(), "智能识别各种药材");
        } else {
            ToastHelper.INSTANCE.showToast(this, "暂时不能分享");
        }
    }

    @Override
    public void shareToCircle() {
        if (!TextUtils.isEmpty(shareUrl)) {
            showLoading();
            sharePending = true;
            WechatShare.shareWebpageToTimeline(this, shareUrl, getString(R.string.app_name) + " - " + detailEntity.getChminfo().getChm_name(), "智能识别各种药材");
        } else {
            ToastHelper.INSTANCE.showToast(this, "暂时不能分享");
        }
    }

    @Override
    public void shareToQQChat() {
        // Here the loading dialog and sharePending are set before shareUrl is checked. With an
        // empty URL only the toast follows, and no callback clears them.
        showLoading();
        sharePending = true;
        if (!TextUtils.isEmpty(shareUrl)) {
            // The callback is built once and kept, so later shares reuse it, and onActivityResult
            // also receives it.
            if (shareCallback == null) {
                shareCallback = new QqLoginCallback() {
                    @Override
                    public void onError(QqUiError error) {
                        dismissLoadingDialog();
                        sharePending = false;
                    }

                    @Override
                    public void onComplete(Object obj) {
                        dismissLoadingDialog();
                        sharePending = false;
                        ToastHelper.INSTANCE.showToast(DetailActivity.this, getString(R.string.share_succeed));
                    }

                    @Override
                    public void onCancel() {
                        dismissLoadingDialog();
                        sharePending = false;
                    }
                };
            }
            // The empty string goes in the argument after shareUrl. Completion, error and cancel
            // all come back through shareCallback.
            ShareHelper.shareToQqWebpage(this, getString(R.string.app_name) + " - " + detailEntity.getChminfo().getChm_name(), "智能识别各种药材", shareUrl, "", shareCallback);
        } else {
            ToastHelper.INSTANCE.showToast(this, "暂时不能分享");
        }
    }

    @Override
    public void shareToZone() {
        showLoading();
        sharePending = true;
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareCallback == null) {
                shareCallback = new QqLoginCallback() {
                    @Override
                    public void onError(QqUiError error) {
                        dismissLoadingDialog();
                        sharePending = false;
                    }

                    @Override
                    public void onComplete(Object obj) {
                        dismissLoadingDialog();
                        sharePending = false;
                        ToastHelper.INSTANCE.showToast(DetailActivity.this, getString(R.string.share_succeed));
                    }

                    @Override
                    public void onCancel() {
                        dismissLoadingDialog();
                        sharePending = false;
                    }
                };
            }
            // Same flow as shareToQQChat, but sent through shareToQzone with the same shared
            // callback.
            ShareHelper.shareToQzone(this, getString(R.string.app_name) + " - " + detailEntity.getChminfo().getChm_name(), "智能识别各种药材", shareUrl, "", shareCallback);
        } else {
            ToastHelper.INSTANCE.showToast(this, "暂时不能分享");
        }
    }

    private void initWebView() {
        // A passed-in DetailEntity avoids a network request: its page client is installed at once,
        // while without one loadDetail fetches it using chminfoId.
        detailEntity = getIntent().getParcelableExtra("entity");
        if (TextUtils.isEmpty(chminfoId)) {
            // A deep link's chminfo_id is kept, and the extra is used only when none was set.
            chminfoId = getIntent().getStringExtra("chminfo_id");
        }
        if (detailEntity == null) {
            loadDetail();
        } else {
            webView.setWebViewClient(pageClient);
            if (!TextUtils.isEmpty(detailEntity.getChminfo().getCollectshare_id())) {
                img_collection.setImageResource(R.mipmap.btn_has_collect);
                txt_collection.setText("已收藏");
            }
        }
        if (TextUtils.isEmpty(urlParams)) {
            // The "url" extra is used only when onCreate built no query string.
            urlParams = getIntent().getStringExtra("url");
        }
        // The share link points to the remote copy of the page with only the record id and type of
        // the local query string: the key and user name stay on this phone.
        Uri query = Uri.parse(urlParams);
        // Example: "?FKEY=k1&USERNAME=alice&CHMINFO_ID=42&type=2" gives a link ending in
        // chmview.html?CHMINFO_ID=42&type=2.
        shareUrl = MyApplication.serverUrl() + "uploadFiles/chm3dinfo/chmappview/chmview.html?CHMINFO_ID="
                + query.getQueryParameter("CHMINFO_ID") + "&type=" + query.getQueryParameter("type");

        webView.setWebChromeClient(chromeClient);
        // The local asset page gets the whole query string, and the server address it fetches the
        // detail from.
        webView.loadUrl(localPageUrl + urlParams + "&server=" + MyApplication.serverUrl());
        // JavaScript is enabled here, and the page's getFromAndroid call and image alerts depend
        // on it.
        WebSettings settings = webView.getSettings();
        //启用应用缓存
        settings.setAppCacheEnabled(true);
        //允许访问内容
        settings.setAllowContentAccess(true);
        //启用javascript
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Fetches the record by chminfoId with the stored key and user name, while the loading dialog
     * shows.
     */
    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", chminfoId);
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).chminfoDetail(params), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> result) {
                if (result != null && result.getCode() != null) {
                    // Success needs both the "01" code and non-null data. Otherwise detailEntity
                    // stays null and pageClient is never installed.
                    if (result.getCode().equals("01") && result.getData() != null) {
                        detailEntity = result.getData();
                        // The page client is installed only on success, and the page, which has
                        // mostly finished by now, is loaded again so onPageFinished runs with it.
                        // If the fetch fails, the page loads but the values are never sent to it.
                        webView.setWebViewClient(pageClient);
                        webView.reload();
                        if (!TextUtils.isEmpty(detailEntity.getChminfo().getCollectshare_id())) {
                            img_collection.setImageResource(R.mipmap.btn_has_collect);
                            txt_collection.setText("已收藏");
                        }
                    } else {
                        // A failure code shows the server's message. A null result or code shows a
                        // generic toast instead.
                        ToastHelper.INSTANCE.showToast(DetailActivity.this, result.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(DetailActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The toolbar's left image acts like the back key: it goes back in the WebView history first,
     * and finishes the activity when there is none.
     */
    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
}
