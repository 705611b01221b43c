/*
 * Shows two notices and a pair of mutually exclusive option rows. The confirm button opens an
 * agreement dialog only while the first option is selected. Confirming that dialog initializes the
 * SDK, stores isFirst=1 in preferences and moves on to LoginActivity. The row clicks keep
 * agreedPro1 and agreedPro2 in step with their checkmark images, and the confirm click reads those
 * flags. protocolText is built once, in onCreate, and handed to the dialog on every confirm.
 */
package com.rallavan.medicinal.activity.login;

import com.rallavan.medicinal.application.MyApplication;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.WebViewActivity;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.widget.MyToolBar;

import activity.SdkInitializer;

import app.image.transform.PreferenceHelper;

import dialog.AgreementDialogBuilder;

import app.ui.util.ToastHelper;

public class FirstProtocolActivity extends BaseActivity {

    /**
     * The injector looks up the same id, so both must change
     * together.
     */
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.img_pro1)
    ImageView img_pro1;
    @InjectView(R.id.layout_pro1)
    LinearLayout layoutPro1;
    @InjectView(R.id.img_pro2)
    ImageView img_pro2;
    @InjectView(R.id.layout_pro2)
    LinearLayout layoutPro2;
    @InjectView(R.id.txt_content1)
    TextView txt_content1;
    @InjectView(R.id.txt_content2)
    TextView txt_content2;

    /**
     * Both flags start false. The row handler never leaves both true, and only agreedPro1 being
     * true lets the confirm click go forward.
     */
    private boolean agreedPro1;
    private boolean agreedPro2;
    /**
     * Kept as a field because it is built in onCreate but shown later, by the dialog that
     * onViewClicked() creates.
     */
    private SpannableString protocolText;

    private void showProtocolText() {
        //文本显示
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//字体样式
        SpannableString spannableString1 = new SpannableString("        “照药镜”是由示例机构基于中药识别共享平台数据图谱库，利用人工智能深度学习信息技术建成的一款中药材人工智能识别软件系统。通过智能识别或搜索功能，照药镜即可给出药材名称、性状、功能主治、性味归经等相关介绍，进入数据库后可显示药材的原植物、正品、非正品及劣质品等图谱信息，供用户自行学习了解判定药材名称及真伪。");
        // Bolds the last 18 characters, counted back from the length. The span therefore stays at
        // the end if earlier wording changes, but it needs a new count if the ending changes.
        spannableString1.setSpan(styleSpan, spannableString1.length() - 18, spannableString1.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txt_content1.setText(spannableString1);

        SpannableString spannableString2 = new SpannableString("        照药镜是为中药材爱好者提供的免费学习软件，由于药材形态的复杂性及拍摄角度、光线等的不确定性，可能会导致最终识别结果的误差，需要使用者请认真阅读该该告知书后，决定是否使用该软件。");
        // Unlike the first span, these are fixed offsets from the start, 31 up to 69. Any edit
        // before or inside that range shifts which characters come out bold.
        spannableString2.setSpan(styleSpan, 31, 69,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txt_content2.setText(spannableString2);

        protocolText= new SpannableString("请你务必审慎阅读、充分理解用户协议和隐私政策各条款。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");
        //用户协议
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) { // 点击事件
                Intent intent1 = new Intent(FirstProtocolActivity.this, WebViewActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("url", MyApplication.serverUrl() + "aboutus/user_agreement.html");
                startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours the link with the paint's link colour and drops the underline that
                // ClickableSpan draws by default.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // Index 60 up to 66 is 《用户协议》 with its brackets: the line break sits at index 55 and 你可阅读
        // fills 56 to 59. Any edit before this point moves the link off its words.
        protocolText.setSpan(clickableSpan1, 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) { // 点击事件
                Intent intent2 = new Intent(FirstProtocolActivity.this, WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", MyApplication.serverUrl() + "aboutus/privacy_policy.html");
                startActivity(intent2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // Index 66 is the 和 between the titles, so this span runs from 67 to 73 over 《隐私政策》.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        protocolText.setSpan(clickableSpan2, 67, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // showProtocolText writes into txt_content1 and txt_content2, so those fields must already
        // be bound when this runs.
        showProtocolText();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Only a selected first option opens the dialog. Otherwise the toast depends on the other
        // flag: with the second option selected it asks the user to agree first, and with neither
        // selected it asks them to read the usage notice.
        if (agreedPro1) {
            AgreementDialogBuilder builder = new AgreementDialogBuilder(this);
            builder.createDialog();
            builder.setTitle("用户协议和隐私政策");
            builder.setContent(protocolText);
            builder.setAgreementStyle();
            builder.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only when the dialog's confirm listener fires. Until then isFirst is
                    // not written and this activity stays open.
                    SdkInitializer.init();
                    PreferenceHelper.putPreference("isFirst", 1);
                    Intent intent = new Intent(FirstProtocolActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.show();
        } else {
            if (agreedPro2) {
                ToastHelper.INSTANCE.showToast(FirstProtocolActivity.this, "请先同意使用该软件");

            } else {
                ToastHelper.INSTANCE.showToast(FirstProtocolActivity.this, "请先阅读《“照药镜”软件使用告知书》");
            }
        }
    }

    // The two options are mutually exclusive: checking one unchecks the other.
    @OnClick({R.id.layout_pro1, R.id.layout_pro2})
    public void onViewClicked(View view) {
        // Tapping a row toggles its own flag, and turning one on turns the other off. For example,
        // with pro2 selected, a tap on layout_pro1 leaves agreedPro1 true and agreedPro2 false.
        // Turning a flag off changes nothing else, so both can be false.
        switch (view.getId()) {
            case R.id.layout_pro1:
                if (agreedPro1) {
                    agreedPro1 = false;
                    // protocol_unchecked is set wherever a flag becomes false, and protocol_checked wherever
                    // one becomes true. Keep these pairs in step.
                    img_pro1.setImageResource(R.mipmap.protocol_unchecked);
                } else {
                    agreedPro1 = true;
                    img_pro1.setImageResource(R.mipmap.protocol_checked);
                    if (agreedPro2) {
                        agreedPro2 = false;
                        img_pro2.setImageResource(R.mipmap.protocol_unchecked);
                    }
                }
                break;
            case R.id.layout_pro2:
                if (agreedPro2) {
                    agreedPro2 = false;
                    img_pro2.setImageResource(R.mipmap.protocol_unchecked);
                } else {
                    agreedPro2 = true;
                    img_pro2.setImageResource(R.mipmap.protocol_checked);
                    if (agreedPro1) {
                        agreedPro1 = false;
                        img_pro1.setImageResource(R.mipmap.protocol_unchecked);
                    }
                }
                break;
        }
    }
}
