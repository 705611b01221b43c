/*
 * Screen that shows the activity_protocol layout and closes itself when the toolbar's left image
 * is tapped.
 */
package com.rallavan.medicinal.activity.login;

import android.os.Bundle;

import butterknife.InjectView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.widget.MyToolBar;

public class ProtocolActivity extends BaseActivity {


    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;

    private void initToolBar() {

        myToolBar.setImgLeftClick(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs myToolBar to be injected by the time super.onCreate returns, otherwise
        // setImgLeftClick is called on null.
        initToolBar();
    }
}
