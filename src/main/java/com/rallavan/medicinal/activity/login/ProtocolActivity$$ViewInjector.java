/*
 * Binds ProtocolActivity's toolbar field to the R.id.myToolBar view found in the given source, and
 * reset sets that field back to null.
 */
package com.rallavan.medicinal.activity.login;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class ProtocolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.login.ProtocolActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
  }

  public static void reset(com.rallavan.medicinal.activity.login.ProtocolActivity target) {
    target.myToolBar = null;
  }
}
