/*
 * Binds the views of VoiceActivity's layout into its fields and connects three of them to its
 * click handler. inject looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's type and assigns it. For img_voice, img_input and txt_send it also sets a click
 * listener that forwards to target.onViewClicked. reset clears the nine fields again.
 */
package com.rallavan.medicinal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class VoiceActivity$$ViewInjector {
    /**
     * findRequiredView fails for an id that is missing from source instead of returning null. The
     * quoted text names the field, and the method where there is one, for that failure.
     */
    static public void inject(ButterKnife.Finder finder, final VoiceActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        // Holds each clickable view, so the same reference is both cast into its field and given
        // its listener.
        View view;
        view = finder.findRequiredView(source, R.id.img_voice, "field 'img_voice' and method 'onViewClicked'");
        target.img_voice = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        // Passes on the clicked view, because onViewClicked chooses its action by
                        // switching on the view's id.
                        target.onViewClicked(clickedView);
                    }
                });
        target.txt_voice = (TextView) finder.findRequiredView(source, R.id.txt_voice, "field 'txt_voice'");
        target.layout_voice = (LinearLayout) finder.findRequiredView(source, R.id.layout_voice, "field 'layout_voice'");
        view = finder.findRequiredView(source, R.id.img_input, "field 'img_input' and method 'onViewClicked'");
        target.img_input = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.edt_input = (EditText) finder.findRequiredView(source, R.id.edt_input, "field 'edt_input'");
        view = finder.findRequiredView(source, R.id.txt_send, "field 'txt_send' and method 'onViewClicked'");
        target.txt_send = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.layout_input = (LinearLayout) finder.findRequiredView(source, R.id.layout_input, "field 'layout_input'");
    }

    /**
     * Only the fields are cleared here; the click listeners that inject set stay on the views.
     */
    static public void reset(VoiceActivity target) {
        target.myToolBar = null;
        target.recyclerView = null;
        target.img_voice = null;
        target.txt_voice = null;
        target.layout_voice = null;
        target.img_input = null;
        target.edt_input = null;
        target.txt_send = null;
        target.layout_input = null;
    }
}
