/*
 * Binds the phone-setting screen's toolbar, phone field, code field and get-code text into
 * SetPhoneActivity, and sends clicks on the get-code text and the confirm layout to its
 * onViewClicked. Each lookup is required, so the layout must contain every id. reset nulls only
 * the four field references and leaves the listeners attached.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class SetPhoneActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final SetPhoneActivity target, Object source) {
		target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
		target.edt_tel = (EditText) finder.findRequiredView(source, R.id.edt_tel, "field 'edt_tel'");
		target.edtCode = (EditText) finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
		View view;
		// txtGetCode is both stored in a field and given a click listener, because the SMS
		// countdown later drives it through that field. layout_confirm only gets a listener.
		view = finder.findRequiredView(source, R.id.txtGetCode, "field 'txtGetCode' and method 'onViewClicked'");
		target.txtGetCode = (TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
						android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.layout_confirm, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
						android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
	}

	public static void reset(SetPhoneActivity target) {
		target.myToolBar = null;
		target.edt_tel = null;
		target.edtCode = null;
		target.txtGetCode = null;
	}
}
