/*
 * Shows a full-width bottom sheet that offers camera, album or cancel, and reports the choice to
 * the context it was built with. Each choice casts the context to PhotoSourceListener on click, so
 * the context must implement it or the tap throws ClassCastException. Each handler dismisses the
 * sheet before calling back. createDialog must run before show.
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

public class PhotoSourceDialog {

    private Dialog dialog;
    private Context context;
    private LinearLayout takePhotoLayout;
    private LinearLayout albumLayout;
    private LinearLayout cancelLayout;

    public PhotoSourceDialog(Context context) {
        this.context = context;
    }

    public interface PhotoSourceListener {
        void takePhoto();

        void takePhotoFromPhotoAlbum();
    }

    public PhotoSourceDialog createDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_photo_source, null);
        takePhotoLayout = v.findViewById(R.id.dialog_photo_source_take_photo);
        albumLayout = v.findViewById(R.id.dialog_photo_source_album);
        cancelLayout = v.findViewById(R.id.dialog_photo_source_cancel);
        // Handlers read the dialog field at click time, after createDialog has assigned it further
        // down.
        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((PhotoSourceListener) context).takePhoto();
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((PhotoSourceListener) context).takePhotoFromPhotoAlbum();
            }
        });
        // Cancel only dismisses and calls no listener method.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.BottomSheetDialogStyle);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Sets the window width to match its parent. The gravity set just above keeps the sheet at
        // the bottom.
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
