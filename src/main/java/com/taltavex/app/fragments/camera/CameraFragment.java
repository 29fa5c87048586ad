package com.taltavex.app.fragments.camera;

import app.bindings.CameraBinding;

import app.camera.CameraCallback;

import app.camera.dialog.CameraDialog;

import app.ui.DismissListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import o0.u_2;

/**
 * Inflates a layout that holds one required image view, and opens a camera dialog as soon as N
 * runs.
 */
public final class CameraFragment extends u_2 {
  public CameraBinding binding;

  @Override
  public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(2131558451, container, false);
    final ImageView imageView = ViewBindings.findChildViewById(view, 2131362127);
    // The image view is required. A layout without it fails here with the resource name instead of
    // failing later.
    if (imageView == null) {
      final String missingId = view.getResources().getResourceName(2131362127);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout cameraContainer = (FrameLayout) view;
    binding = new CameraBinding(cameraContainer, 3, imageView);
    return cameraContainer;
  }

  @Override
  public final void N(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    CameraDialog cameraDialog = CameraDialog.newInstance();
    // The callback and dismiss listener are set before a0 is called, so the dialog never runs
    // without them.
    cameraDialog.callback = new CameraCallback(this);
    cameraDialog.dismissListener = new DismissListener();
    cameraDialog.a0(j(), "b");
  }
}
