/*
 * Binds the activity's layout views to its fields by resource id and wires three of them to the
 * activity's click handler, while reset clears every binding. inject must run before any code
 * reads those fields, because until then they are null.
 */
package com.rallavan.medicinal.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class MedicineList2Activity$$ViewInjector {
  /**
   * Finds each view in source through the finder, casts it to the field's type and stores it on
   * target. The quoted text names the field, and the handler where one is wired, for the lookup's
   * error message.
   */
  public static void inject(ButterKnife.Finder finder, final MedicineList2Activity target, Object source) {
    // Reused for the three views that need both a field and a listener, so the listener goes on
    // the same instance that is stored.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    // Clicks on the back, search and to-top views all reach one onViewClicked, which picks the
    // action by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.txt_search = (TextView) finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onViewClicked'");
    target.layout_search = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.img_type = (ImageView) finder.findRequiredView(source, R.id.img_type, "field 'img_type'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_medicine, "field 'recyclerView'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    view = finder.findRequiredView(source, R.id.img_top, "field 'img_top' and method 'onViewClicked'");
    target.img_top = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_medicine, "field 'srl'");
  }

  /**
   * Sets all eight bound fields back to null.
   */
  public static void reset(MedicineList2Activity target) {
    target.img_back = null;
    target.txt_search = null;
    target.layout_search = null;
    target.img_type = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.img_top = null;
    target.srl = null;
  }
}
