package com.taltavex.app.fragments.iScanner;

import app.barscanner.LazyFragmentProvider;

import app.pager.ScannerViewPagerBinding;

import app.upload.ScannerPagerAdapter;

import app.queue.PhotoQueueStore;

import app.util.ResourceUtils;

import J4.f_2;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltavex.app.models.IScanner;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import o0.u_2;

import w4.d_2;

/**
 * Hosts a ViewPager2 and seeds IScannerViewModel from the navigation arguments before the pages
 * attach.
 */
public final class ScannerViewPagerFragment extends u_2 {
  public final f_2 viewModel = d_2.a(this, Reflection.getOrCreateKotlinClass(IScannerViewModel.class),
          new LazyFragmentProvider(7, this),
          new LazyFragmentProvider(8, this),
          new LazyFragmentProvider(9, this));

  public final PhotoQueueStore args = new PhotoQueueStore(Reflection
      .getOrCreateKotlinClass(ScannerViewPagerFragmentArgs.class), 7,
          new LazyFragmentProvider(10, this));

  public ScannerViewPagerBinding binding;

  /**
   * One tab title.
   */
  public final List<String> tabTitles = CollectionsKt.listOf("Scanner");

  @Override
  public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(2131558456, container, false);
    final ViewPager2 fragmentContainer = ViewBindings.findChildViewById(view, 2131362502);
    if (fragmentContainer == null) {
      final String missingId = view.getResources().getResourceName(2131362502);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout viewPagerContainer = (FrameLayout) view;
    binding = new ScannerViewPagerBinding(viewPagerContainer, 3, fragmentContainer);
    return viewPagerContainer;
  }
  @Override
  public final void N(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    IScannerViewModel scannerViewModel = (IScannerViewModel) viewModel.getValue();
    String scanType = ((ScannerViewPagerFragmentArgs) args.getValue()).getScanType();
    scannerViewModel.scanMode = scanType;
    // The storage key is built from the scan type. For example, type "QR" gives "IScanner_QR", so
    // each scan type keeps its own saved state.
    scannerViewModel.storageKey = "IScanner_".concat(scanType);
    // Starts from a default IScanner, then fills it from preferences saved under that key.
    IScanner obj = new IScanner(null, 1, null);
    ResourceUtils.loadPreferencesInto(obj, scannerViewModel.context, scannerViewModel.storageKey);
    // postValue delivers later on the main thread, not during this call.
    scannerViewModel.scannerState.postValue(obj);
    ((ViewPager2) binding.fragmentContainer).setUserInputEnabled(false);
    ScannerPagerAdapter viewPagerAdapter = new ScannerPagerAdapter(this);
    ((ViewPager2) binding.fragmentContainer).setAdapter(viewPagerAdapter);
  }
}
