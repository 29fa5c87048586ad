package com.taltavex.app.fragments.camera;

import databinding.FragmentCameraBinding;

import app.camera.CameraCallback;

import app.camera.dialog.CameraDialog;

import app.ui.DismissListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltavex.app.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

/**
 * Inflates a layout that holds one required image view, and opens a camera dialog as soon as its
 * view is created.
 */
public final class CameraFragment extends Fragment {
  public FragmentCameraBinding binding;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(R.layout.fragment_camera, container, false);
    final ImageView imageCameraResult = view.findViewById(R.id.imageCameraResult);
    // The image view is required. A layout without it fails here with the resource name instead of
    // failing later.
    if (imageCameraResult == null) {
      final String missingId = view.getResources().getResourceName(R.id.imageCameraResult);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout root = (FrameLayout) view;
    binding = new FragmentCameraBinding(root, imageCameraResult);
    return root;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    CameraDialog cameraDialog = CameraDialog.newInstance();
    // The callback and dismiss listener are set before show is called, so the dialog never runs
    // without them.
    cameraDialog.callback = new CameraCallback(this);
    cameraDialog.dismissListener = new DismissListener();
    cameraDialog.show(getChildFragmentManager(), "b");
  }
}
