/*
 * Binds CameraActivity's twelve view fields to views found by id in source. Clicks from five of
 * them (mIvGrally, mDoPhoto, mIvTopFinish, mIvRestart and img_flashlight) go to the activity's
 * onViewClicked, which dispatches on the clicked view's id. Each clickable view is stored and
 * given its listener in the same step, so the field and the click routing always refer to the same
 * view. reset nulls all twelve fields but leaves the listeners on the views.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MaskSurfaceView;

public class CameraActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field and method involved. The casts assume the layout declares each id with the matching
   * widget type, so changing a widget's type in the layout means changing the field type here and
   * in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final CameraActivity target, Object source) {
    View view;
    // This id must be backed by the app's own MaskSurfaceView class in the layout, or the cast
    // fails when the screen opens.
    target.mMaskSufaceView = (MaskSurfaceView) finder.findRequiredView(source, R.id.mMaskSufaceView, "field 'mMaskSufaceView'");
    view = finder.findRequiredView(source, R.id.mIvGrally, "field 'mIvGrally' and method 'onViewClicked'");
    target.mIvGrally = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mDoPhoto, "field 'mDoPhoto' and method 'onViewClicked'");
    target.mDoPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    // These views get a field but no listener; the activity only changes their visibility or image
    // content directly.
    target.mBgBottom = (ImageView) finder.findRequiredView(source, R.id.mBgBottom, "field 'mBgBottom'");
    target.mLlBottom = (LinearLayout) finder.findRequiredView(source, R.id.mLlBottom, "field 'mLlBottom'");
    target.mTvpicInfo = (TextView) finder.findRequiredView(source, R.id.mTvpicInfo, "field 'mTvpicInfo'");
    view = finder.findRequiredView(source, R.id.mIvTopFinish, "field 'mIvTopFinish' and method 'onViewClicked'");
    target.mIvTopFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    target.mLlBotomPicGroup = (LinearLayout) finder.findRequiredView(source, R.id.mLlBotomPicGroup, "field 'mLlBotomPicGroup'");
    view = finder.findRequiredView(source, R.id.mIvRestart, "field 'mIvRestart' and method 'onViewClicked'");
    target.mIvRestart = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    target.mIvGrallyPic = (ImageView) finder.findRequiredView(source, R.id.mIvGrallyPic, "field 'mIvGrallyPic'");
    target.mLlGrally = (LinearLayout) finder.findRequiredView(source, R.id.mLlGrally, "field 'mLlGrally'");
    view = finder.findRequiredView(source, R.id.img_flashlight, "field 'img_flashlight' and method 'onViewClicked'");
    target.img_flashlight = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears exactly the twelve fields that inject assigned, in the same order; a field added to
   * inject should be added here too.
   */
  public static void reset(CameraActivity target) {
    target.mMaskSufaceView = null;
    target.mIvGrally = null;
    target.mDoPhoto = null;
    target.mBgBottom = null;
    target.mLlBottom = null;
    target.mTvpicInfo = null;
    target.mIvTopFinish = null;
    target.mLlBotomPicGroup = null;
    target.mIvRestart = null;
    target.mIvGrallyPic = null;
    target.mLlGrally = null;
    target.img_flashlight = null;
  }
}
