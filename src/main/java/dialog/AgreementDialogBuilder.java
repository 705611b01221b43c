/*
 * Builds and shows a themed agreement dialog from a layout, and lets the caller fill in its title,
 * text and confirm action through chained setters. createDialog must run first, because it
 * inflates the view and caches the child views that every setter, show and dismissDialog use. It
 * also makes the close area dismiss the dialog. The confirm area does nothing until
 * setConfirmListener supplies a handler, and that handler does not dismiss on its own, so it must
 * call dismissDialog to close.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;

public class AgreementDialogBuilder {

    private Context context;
    private Dialog dialog;
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout closeLayout;
    private LinearLayout confirmLayout;
    private TextView agreeButton;
    private TextView disagreeButton;

    public AgreementDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a fresh view and replaces the stored dialog, so later setters act only on
     * the most recent one.
     */
    public AgreementDialogBuilder createDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        rootView = v.findViewById(R.id.dialog_agreement_root);
        closeLayout = v.findViewById(R.id.dialog_agreement_close_layout);
        confirmLayout = v.findViewById(R.id.dialog_agreement_confirm_layout);
        titleView = v.findViewById(R.id.dialog_agreement_title);
        contentView = v.findViewById(R.id.dialog_agreement_content);
        agreeButton = v.findViewById(R.id.dialog_agreement_agree_button);
        disagreeButton = v.findViewById(R.id.dialog_agreement_disagree_button);
        dialog = new Dialog(context, R.style.AgreementDialogStyle);
        dialog.setContentView(v);
        // The handler reads the dialog field when clicked, which is after it is assigned above, so
        // wiring it here is fine.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Lets the back key close the dialog without running the confirm listener.
        dialog.setCancelable(true);
        return this;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public AgreementDialogBuilder setConfirmListener(View.OnClickListener listener) {
        confirmLayout.setOnClickListener(listener);
        return this;
    }

    public AgreementDialogBuilder setContent(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Makes links inside the content text respond to taps. It tints their pressed highlight with a
     * color read through the application instance, left-aligns the text and replaces both button
     * labels with fixed text.
     */
    public AgreementDialogBuilder setAgreementStyle() {
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(MyApplication.instance.getResources().getColor(R.color.link_highlight_color));
        contentView.setGravity(Gravity.LEFT);
        agreeButton.setText("同意");
        disagreeButton.setText("暂不使用");
        return this;
    }

    /**
     * Forces the title visible each time it is set.
     */
    public AgreementDialogBuilder setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
