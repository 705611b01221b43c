/*
 * Shows a full-width bottom dialog whose single button closes it and asks the context, through
 * RetakePhotoListener, to take the photo again. The context must implement that interface or the
 * tap throws ClassCastException. createDialog must run before show, and getDialog returns null
 * until then.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.rallavan.medicinal.R;

public class RetakePhotoDialog {

    private Context context;
    private Dialog dialog;
    private Button retakeButton;

    public RetakePhotoDialog(Context context) {
        this.context = context;
    }

    public RetakePhotoDialog createDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_retake_photo, null);
        retakeButton = v.findViewById(R.id.dialog_retake_photo_button);
        // The dialog field is read only at click time, after createDialog has assigned it below.
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((RetakePhotoListener) context).takePhotoAgain();
            }
        });
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public interface RetakePhotoListener {
        void takePhotoAgain();
    }
}
