/*
 * Hosts the scanner screen as a ViewPager2 that users cannot swipe. When its view is created, it
 * reads the scanType navigation argument and records it, with a key derived from it, in
 * IScannerViewModel. It then loads saved values into a new IScanner from preferences under that
 * key and posts the result to scannerState for observers to pick up.
 */
package com.taltavex.app.fragments.iScanner;

import app.barscanner.LazyFragmentProvider;

import app.pager.ScannerViewPagerBinding;

import app.upload.ScannerPagerAdapter;

import app.queue.PhotoQueueStore;

import app.util.ResourceUtils;

import kotlin.Lazy;

import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltavex.app.R;
import com.taltavex.app.models.IScanner;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ScannerViewPagerFragment extends Fragment {
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(IScannerViewModel.class),
          new LazyFragmentProvider(7, this),
          new LazyFragmentProvider(8, this),
          new LazyFragmentProvider(9, this));

  /**
   * Parses the fragment's arguments into ScannerViewPagerFragmentArgs on the first getValue.
   */
  public final NavArgsLazy args = new NavArgsLazy(Reflection
      .getOrCreateKotlinClass(ScannerViewPagerFragmentArgs.class),
          new LazyFragmentProvider(10, this));

  public ScannerViewPagerBinding binding;

  public final List<String> tabTitles = CollectionsKt.listOf("Scanner");

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(R.layout.fragment_scanner, container, false);
    final ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
    if (viewPager == null) {
      final String missingId = view.getResources().getResourceName(R.id.viewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout root = (FrameLayout) view;
    binding = new ScannerViewPagerBinding(root, viewPager);
    return root;
  }
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    IScannerViewModel scannerViewModel = (IScannerViewModel) viewModel.getValue();
    // storageKey is assigned before loadPreferencesInto reads it; a scan type of "SHELF" gives the
    // key "IScanner_SHELF".
    String scanType = ((ScannerViewPagerFragmentArgs) args.getValue()).getScanType();
    scannerViewModel.scanMode = scanType;
    scannerViewModel.storageKey = "IScanner_".concat(scanType);
    IScanner scanner = new IScanner();
    ResourceUtils.loadPreferencesInto(scanner, scannerViewModel.context, scannerViewModel.storageKey);
    // postValue hands the value to the main thread later, so observers receive it after this
    // method returns, not inline.
    scannerViewModel.scannerState.postValue(scanner);
    ((ViewPager2) binding.viewPager).setUserInputEnabled(false);
    ScannerPagerAdapter viewPagerAdapter = new ScannerPagerAdapter(this);
    ((ViewPager2) binding.viewPager).setAdapter(viewPagerAdapter);
  }
}
