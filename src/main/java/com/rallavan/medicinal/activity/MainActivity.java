/*
 * Runs the home screen. onCreate loads a notice and a banner list from the server and fills a
 * horizontal list of twelve fixed categories. When banner data arrives, a background thread posts
 * a message every 4000 ms, and a main-thread Handler uses it to advance the ViewPager until
 * onDestroy interrupts that thread. Clicks on the bound views open other activities. The scan and
 * camera actions first go through a runtime permission request, which answers through
 * permissionGranted or permissionDenied. A scan result comes back in onActivityResult, which
 * fetches a detail record before opening DetailActivity.
 */
package com.rallavan.medicinal.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import com.rallavan.medicinal.adapter.MainAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.ClassifyEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.MainNoticeEntity;
import com.rallavan.medicinal.entity.NewsInfoEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import adapter.NewsBannerAdapter;

import app.image.transform.ClickGuard;

import app.image.transform.AppManager;
import app.image.transform.PreferenceHelper;

import api.ApiService;

import net.RequestHelper;
import net.HttpCallback;

import dialog.TwoLineDialog;

import app.ui.util.ToastHelper;

import permission.PermissionCallback;
import permission.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements PermissionCallback {
    private MainAdapter classifyAdapter;
    private NewsBannerAdapter bannerAdapter;
    /**
     * Static, so the list outlives any one activity instance; initClassifyData fills it only while
     * it is empty.
     */
    private static List<ClassifyEntity> classifyList = new ArrayList<>();
    /**
     * Time in ms of the back press that showed the exit toast; 0 means no such press has happened
     * yet.
     */
    private long lastBackTime = 0;
    /**
     * These five fields are assigned by MainActivity$$ViewInjector.inject and nulled by its reset,
     * so they must stay package-visible.
     */
    @InjectView(R.id.viewPager_main)
    ViewPager viewPager;
    @InjectView(R.id.recyclerView_main)
    RecyclerView recyclerView;
    @InjectView(R.id.txt_tip)
    TextView txt_tip;
    @InjectView(R.id.txt_info_main)
    TextView txt_info;
    @InjectView(R.id.layout_dot)
    LinearLayout layout_dot;
    /**
     * Holds one indicator per banner item, in the same order they were added to layout_dot; index
     * i is highlighted when the page position modulo the list size equals i.
     */
    private List<ImageView> dotViews = new ArrayList<>();

    /**
     * Passed to startActivityForResult in permissionGranted and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 17; // 扫描二维码
    private int permissionType; // 权限申请方式:0=扫一扫、1=拍照识别

    /**
     * Relies on the adapter holding ClassifyEntity items (the classifyList given to it in
     * initClassifyList); the tapped item travels to ClassifyListActivity as the "entity" extra.
     */
    private void onClassifyClick(BaseQuickAdapter adapter, View view, int position) {
        ClassifyEntity entity = (ClassifyEntity) adapter.getData().get(position);
        Intent intent = new Intent(this, ClassifyListActivity.class);
        intent.putExtra("entity", entity);
        startActivity(intent);
    }

    /**
     * Built without an explicit Looper during activity construction, so it binds to the main
     * thread's looper. Messages posted from scrollThread are therefore handled on the UI thread,
     * where touching viewPager is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each what=1 message moves one page forward, for example from 1998 to 1999.
                int currentItem = viewPager.getCurrentItem();
                viewPager.setCurrentItem(currentItem + 1);
            }
        }
    };

    /**
     * Started in initBanner, interrupted in onDestroy.
     */
    private Thread scrollThread;

    /**
     * Runs on the thread started in initBanner, posting what=1 every 4000 ms, until onDestroy
     * interrupts it.
     */
    private void autoScrollLoop() {
        // Loops until interrupted. An interrupt during sleep throws at once. An interrupt that
        // arrives while sendMessage runs leaves the flag set, so the next sleep throws
        // immediately. Either way the thread ends at the return.
        while (true) {
            try {
                Thread.sleep(4000);
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @OnClick({R.id.img_scan, R.id.layout_search_home, R.id.img_user, R.id.layout_camera2, R.id.layout_voice_main2,
            R.id.layout_history2, R.id.layout_laye, R.id.layout_poison, R.id.layout_crude_drug, R.id.layout_3d,
            R.id.layout_camera, R.id.layout_voice_main, R.id.layout_history, R.id.layout_mine})
    public void onViewClicked(View view) {

        // Drops the click when ClickGuard.isFastClick reports true, so a quick double tap cannot
        // open the same screen twice.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_user:
            case R.id.layout_mine:
                //个人中心
                Intent intentMy = new Intent(this, PersonalActivity.class);
                startActivity(intentMy);
                break;
            case R.id.layout_poison:
                Intent intentZD = new Intent(this, MedicineList2Activity.class);
                // The four list entries share MedicineList2Activity and differ only in the "type"
                // extra: layout_laye sends "0", layout_poison "1", layout_crude_drug "2" and
                // layout_3d "3".
                intentZD.putExtra("type", "1");
                startActivity(intentZD);
                break;
            case R.id.layout_laye:
                Intent intentRM = new Intent(this, MedicineList2Activity.class);
                intentRM.putExtra("type", "0");
                startActivity(intentRM);
                break;
            case R.id.layout_crude_drug:
                Intent intentJP = new Intent(this, MedicineList2Activity.class);
                intentJP.putExtra("type", "2");
                startActivity(intentJP);
                break;
            case R.id.layout_3d:
                Intent intentJC = new Intent(this, MedicineList2Activity.class);
                intentJC.putExtra("type", "3");
                startActivity(intentJC);
                break;
            case R.id.layout_search_home:
                //搜索药品
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.img_scan:
                //扫一扫
                permissionType = 0;
                String[] permission_camera = BasicHelper.permission_camera;
                // Only the first entry of the array is checked. The explanatory dialog appears
                // only when that permission is not yet granted, but requestPermissions runs in
                // both cases; the dialog is dismissed again in permissionGranted or
                // permissionDenied.
                if (ContextCompat.checkSelfPermission(this, permission_camera[0]) != PackageManager.PERMISSION_GRANTED) {
                    permissionDialog = new TwoLineDialog(this);
                    permissionDialog.setFirstText(getString(R.string.permission_scan_title));
                    permissionDialog.setSecondText(getString(R.string.permission_scan_desc));
                    permissionDialog.show();
                }
                PermissionHelper.requestPermissions(this, permission_camera, this);
                break;
            // Has no statements of its own and falls through to the layout_camera2 case, so both
            // views start the same permission flow.
            case R.id.layout_camera:
                //拍照识别
            case R.id.layout_camera2:
                permissionType = 1;
                String[] permissions = BasicHelper.permissions;
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                        ) {
                    permissionDialog = new TwoLineDialog(this);
                    permissionDialog.setFirstText(getString(R.string.permission_camera_title));
                    permissionDialog.setSecondText(getString(R.string.permission_camera_desc));
                    permissionDialog.show();
                }
                PermissionHelper.requestPermissions(this, permissions, this);
                break;
            // Falls through, so layout_voice_main and layout_voice_main2 both open VoiceActivity.
            case R.id.layout_voice_main:
                //语音录制
            case R.id.layout_voice_main2:
                Intent intentVoice = new Intent(this, VoiceActivity.class);
                startActivity(intentVoice);
                break;
            case R.id.layout_history:
            case R.id.layout_history2:
                //搜索记录
                Intent intentHistory = new Intent(MainActivity.this, HistoryActivity.class);
                startActivity(intentHistory);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful return from the CaptureActivity started with
        // REQUEST_CODE_SCAN; a cancelled scan or any other request code is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String codedContent = data.getStringExtra("codedContent");
                // 扫码结果：
                if (!TextUtils.isEmpty(codedContent)) {
                    // Keeps the text before the first '#': "abc#123" yields "abc", and content
                    // with no '#' is used whole.
                    String chminfo_id = codedContent.split("#")[0];
                    loadDetail(chminfo_id);
                } else {
                    ToastHelper.INSTANCE.showToast(this, "扫描地址不正确");
                }
            }
        }
    }

    /**
     * Sends FKEY, USERNAME and the scanned id to getDetail with the loading dialog shown. A result
     * with code "01" and non-null data opens DetailActivity. Any other code shows the server's
     * message, and a null result or null code shows a fixed toast.
     */
    private void loadDetail(String chminfoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", chminfoId);//药品id
        // The dialog is dismissed in onFinish and again in onError, so a failed request does not
        // leave it on screen.
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getDetail(params), lifecycleSubject
                , new HttpCallback<HttpResult<DetailEntity>>(this) {
                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<DetailEntity> result) {
                        if (result != null && result.getCode() != null) {
                            if (result.getCode().equals("01")) {
                                if (result.getData() != null) {
                                    Intent intentDetail = new Intent(MainActivity.this, DetailActivity.class);
                                    // Rebuilds the same FKEY and USERNAME values as a query string
                                    // and adds CHMINFO_ID and type=2, giving DetailActivity both
                                    // this URL suffix and the fetched entity.
                                    String url = "?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "")
                                            + "&CHMINFO_ID=" + chminfoId + "&type=2";
                                    intentDetail.putExtra("url", url);
                                    intentDetail.putExtra("entity", result.getData());
                                    startActivity(intentDetail);
                                }
                            } else {
                                ToastHelper.INSTANCE.showToast(MainActivity.this, result.getMsg());
                            }
                        } else {
                            ToastHelper.INSTANCE.showToast(MainActivity.this, "暂无信息");
                        }

                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Requires two presses less than 2000 ms apart to exit. A press at 10000 shows the toast
        // and records 10000; a press at 11500 (gap 1500) exits; a press at 12500 instead (gap
        // 2500) shows the toast again and restarts the window.
        if (lastBackTime <= 0 || currentTime - lastBackTime >= 2000) {
            lastBackTime = currentTime;
            ToastHelper.INSTANCE.showToastResId(this, R.string.exit_press_again);
        } else {
            AppManager.getInstance().exitApp(this);
        }
    }

    /**
     * Sets the list to scroll horizontally and sends item taps to onClassifyClick.
     */
    private void initClassifyList() {
        classifyAdapter = new MainAdapter();
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> onClassifyClick(adapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(classifyAdapter);
        // Hands the static classifyList itself to the adapter, so the adapter and every activity
        // instance share the same list object.
        classifyAdapter.setNewData(classifyList);
    }

    /**
     * Starts both network requests and then builds the category list locally, so the categories
     * appear without waiting on the server. Only loadBanner shows the loading dialog.
     */
    private void loadHomeData() {
        loadNotice();
        loadBanner();
        initClassifyData();
    }

    private void loadBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getNewsInfo(params), lifecycleSubject
                , new HttpCallback<HttpResult<NewsInfoEntity>>(this) {
                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<NewsInfoEntity> result) {
                        if (result != null && result.getCode() != null) {
                            if (result.getCode().equals("01")) {
                                if (result.getData() != null) {
                                    // An empty varList creates no dots, no banner adapter and no
                                    // scroll thread, which leaves scrollThread null for onDestroy.
                                    if (result.getData() != null && result.getData().getVarList().size() > 0) {
                                        int loop = result.getData().getVarList().size();
                                        initDots(loop);
                                        initBanner(result.getData().getPicurl(), result.getData());
                                    }
                                }
                            } else {
                                ToastHelper.INSTANCE.showToast(MainActivity.this, result.getMsg());
                            }
                        } else {
                            ToastHelper.INSTANCE.showToast(MainActivity.this, "暂无信息");
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Builds one indicator per banner item. With number = 3, dots 0 and 1 get 8 dp by 8 dp with a
     * 9 dp right margin, and dot 2 keeps default layout params, so no trailing gap follows the
     * last dot. Every dot starts with the normal image.
     */
    private void initDots(int number) {
        dotViews.clear();
        for (int i = 0; i < number; i++) {
            ImageView view = new ImageView(this);
            if (i != (number - 1)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BasicHelper.dip2px(this, 8),
                        BasicHelper.dip2px(this, 8));
                params.setMargins(0, 0, BasicHelper.dip2px(this, 9), 0);
                view.setLayoutParams(params);
            }
            view.setImageResource(R.mipmap.banner_dot_normal);
            dotViews.add(view);
            layout_dot.addView(view);
        }
    }

    /**
     * Sets the adapter, hooks dot updates to page changes, jumps to a high starting page, and then
     * starts the auto-scroll thread.
     */
    private void initBanner(String picUrl, NewsInfoEntity entity) {
        bannerAdapter = new NewsBannerAdapter(picUrl, entity.getVarList(), this);
        viewPager.setAdapter(bannerAdapter);
        // Added before the setCurrentItem call below, so the jump to the starting page can already
        // update the dots.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotViews.size(); i++) {
                    // Maps the large page position back onto the dots. With three dots, position
                    // 1998 highlights dot 0 and 1999 highlights dot 1.
                    if (i == position % dotViews.size()) {
                        (dotViews.get(i)).setImageResource(R.mipmap.banner_dot_selected);
                    } else {
                        (dotViews.get(i)).setImageResource(R.mipmap.banner_dot_normal);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Counts down from 2000 to the first multiple of 3, which is always 1998, so the loop
        // always stops on its second pass. The start does not depend on the real item count.
        for (int i = 2000; i > 0; i--) {
            if (i % 3 == 0) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        //开启轮询
        scrollThread = new Thread(() -> autoScrollLoop());
        // The reference is kept so onDestroy can interrupt this thread.
        scrollThread.start();
    }

    private void initClassifyData() {
        // Because classifyList is static, this guard stops a recreated activity from adding
        // another twelve entries. The entries get types "01" through "12", each with its own name
        // and icon.
        if (classifyList.size() < 1) {
            for (int i = 0; i < 12; i++) {
                ClassifyEntity entity = new ClassifyEntity();
                switch (i) {
                    case 0:
                        entity.setName("根及根茎类");
                        entity.setType("01");
                        entity.setResId(R.mipmap.classify_root);
                        break;
                    case 1:
                        entity.setName("果实种子类");
                        entity.setType("02");
                        entity.setResId(R.mipmap.classify_fruit_seed);
                        break;
                    case 2:
                        entity.setName("全草类");
                        entity.setType("03");
                        entity.setResId(R.mipmap.classify_whole_herb);
                        break;
                    case 3:
                        entity.setName("花类");
                        entity.setType("04");
                        entity.setResId(R.mipmap.classify_flower);
                        break;
                    case 4:
                        entity.setName("叶类");
                        entity.setType("05");
                        entity.setResId(R.mipmap.classify_leaf);
                        break;
                    case 5:
                        entity.setName("皮类");
                        entity.setType("06");
                        entity.setResId(R.mipmap.classify_bark);
                        break;
                    case 6:
                        entity.setName("茎木类");
                        entity.setType("07");
                        entity.setResId(R.mipmap.classify_stem);
                        break;
                    case 7:
                        entity.setName("动物类");
                        entity.setType("08");
                        entity.setResId(R.mipmap.classify_animal);
                        break;
                    case 8:
                        entity.setName("矿物类");
                        entity.setType("09");
                        entity.setResId(R.mipmap.classify_mineral);
                        break;
                    case 9:
                        entity.setName("树脂类");
                        entity.setType("10");
                        entity.setResId(R.mipmap.classify_resin);
                        break;
                    case 10:
                        entity.setName("加工类");
                        entity.setType("11");
                        entity.setResId(R.mipmap.classify_processed);
                        break;
                    case 11:
                        entity.setName("其他类");
                        entity.setType("12");
                        entity.setResId(R.mipmap.classify_other);
                        break;
                }
                classifyList.add(entity);
            }
        }
        // Runs on every call, even when the list was already filled, so each new activity instance
        // still gets its adapter.
        initClassifyList();
    }

    /**
     * Fetches the home notice without the loading dialog, which is why onFinish and onError have
     * nothing to dismiss.
     */
    private void loadNotice() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getMainNotice(params), lifecycleSubject
                , new HttpCallback<HttpResult<MainNoticeEntity>>(this) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<MainNoticeEntity> result) {
                        if (result != null && result.getCode() != null) {
                            if (result.getCode().equals("01")) {
                                if (result.getData() != null) {
                                    String[] data = result.getData().getOPERATION_CONTENT().split("，");
                                    // txt_tip gets a fixed label, while txt_info below receives
                                    // the full OPERATION_CONTENT string exactly as the server sent
                                    // it.
                                    txt_tip.setText("温馨提示：");
                                    StringBuffer buffer = new StringBuffer();
                                    for (int i = 1; i < data.length; i++) {
                                        buffer.append(data[i]);
                                        if (i != (data.length - 1)) {
                                            buffer.append("，");
                                        }
                                    }
                                    txt_info.setText(result.getData().getOPERATION_CONTENT());
                                }
                            } else {
                                ToastHelper.INSTANCE.showToast(MainActivity.this, result.getMsg());
                            }
                        } else {
                            ToastHelper.INSTANCE.showToast(MainActivity.this, "暂无信息");
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * Called once from onCreate, after super.onCreate, so this work runs only after the base
     * class's own onCreate setup has finished.
     */
    private void init() {
        loadHomeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        // scrollThread stays null when no banner data arrived; interrupting it ends
        // autoScrollLoop, so no more messages reach the handler.
        if (scrollThread != null) {
            scrollThread.interrupt();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public String showRequestPermissionRationale() {
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionHelper, which received this activity as its
        // PermissionCallback in onViewClicked.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Set only when onViewClicked found the permission missing, so it stays null if the permission
     * was granted before any request.
     */
    private TwoLineDialog permissionDialog;

    @Override
    public void permissionDenied(String[] permissions) {
        // The null check covers a request made while the permission was already granted, when no
        // dialog was ever created.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void permissionGranted(String[] permissions) {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // Uses the permissionType recorded in onViewClicked: 0 opens the scanner, 1 opens the
        // camera screen, and any other value does nothing.
        switch (permissionType) {
            case 0:
                // The scan result returns to onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
            case 1:
                //拍照识别
                if (BasicHelper.cameraIsCanUse()) {
                    Intent intent1 = new Intent(this, CameraActivity.class);
                    startActivity(intent1);
                } else {
                    ToastHelper.INSTANCE.showToast(this, "请前往手机设置中，开启应用的相机使用权限");
                }
                break;
        }
    }
}
