package com.rallavan.medicinal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.medicinal.R;

/**
 * A spinner with a line of text, shown while a request runs. One instance is shown and dismissed
 * again and again; showing it while it shows, or dismissing it while hidden, does nothing.
 */
public class LoadingDialog extends DialogFragment {
    private static final String KEY_TEXT = "text";
    private static final String KEY_CANCELABLE = "cancelable";

    private boolean showing;

    public LoadingDialog() {
    }

    public static LoadingDialog newInstance(String text, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        args.putBoolean(KEY_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(getArguments() != null && getArguments().getBoolean(KEY_CANCELABLE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.dialog_loading_text)).setText(getArguments().getString(KEY_TEXT));
        }
        return view;
    }

    public void showDialog(FragmentManager manager) {
        if (showing) {
            return;
        }
        showing = true;
        show(manager, "LoadingDialog");
    }

    public void dismissDialog() {
        if (!showing) {
            return;
        }
        showing = false;
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back pressed on a cancelable dialog: it is gone, so the next show must show it again.
        super.onCancel(dialog);
        showing = false;
    }
}
