/*
 * Shows a full-width bottom sheet with four share targets and forwards the tapped one to the
 * context as a ShareListener call. Every handler dismisses the sheet first and then casts the
 * context, so the context must implement ShareListener or a tap throws ClassCastException. The
 * four handlers differ only in which callback they invoke. Adding a target takes a layout entry, a
 * field, a handler and an interface method together. createDialog must run before show.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.rallavan.medicinal.R;

public class ShareDialog {

    private Dialog dialog;
    private Context context;
    private LinearLayout qqChatLayout;
    private LinearLayout zoneLayout;
    private LinearLayout chatLayout;
    private LinearLayout circleLayout;

    public ShareDialog(Context context) {
        this.context = context;
    }

    /**
     * One callback for each tappable area, invoked after the sheet has already been dismissed.
     */
    public interface ShareListener {
        void shareToQQChat();

        void shareToZone();

        void shareToChat();

        void shareToCircle();
    }

    public ShareDialog createDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        qqChatLayout = v.findViewById(R.id.dialog_share_qq_chat);
        zoneLayout = v.findViewById(R.id.dialog_share_zone);
        chatLayout = v.findViewById(R.id.dialog_share_chat);
        circleLayout = v.findViewById(R.id.dialog_share_circle);
        // Handlers read the dialog field when tapped, so they work even though the dialog is
        // created further down.
        qqChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ShareListener) context).shareToQQChat();
            }
        });
        zoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ShareListener) context).shareToZone();
            }
        });
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ShareListener) context).shareToChat();
            }
        });
        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ShareListener) context).shareToCircle();
            }
        });
        dialog = new Dialog(context, R.style.BottomSheetDialogStyle);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The back key can close the sheet without calling any listener method.
        dialog.setCancelable(true);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
