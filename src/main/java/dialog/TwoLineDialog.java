/*
 * A Dialog subclass that inflates a two-text layout in its constructor and pins the window to the
 * top at full width, sized to its content. The one-argument constructor supplies the top-dialog
 * theme. Both text setters work any time after construction, because the views are looked up
 * there.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.medicinal.R;

public class TwoLineDialog extends Dialog {

    private TextView firstText;
    private TextView secondText;

    public TwoLineDialog(@NonNull Context context) {
        this(context, R.style.TopDialogStyle);
    }

    public void setSecondText(String secondTextContent) {
        this.secondText.setText(secondTextContent);
    }

    public void setFirstText(String firstTextContent) {
        this.firstText.setText(firstTextContent);
    }

    public TwoLineDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_line, null);
        setContentView(view);
        firstText = view.findViewById(R.id.dialog_bottom_tv_1);
        secondText = view.findViewById(R.id.dialog_bottom_tv_2);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.TOP);
        // A tap outside the window cancels the dialog, in addition to the back key.
        setCanceledOnTouchOutside(true);
    }
}
