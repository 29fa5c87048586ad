/*
 * Builds the scanner list screen: onCreateView inflates the layout and checks that each of ten
 * required child views exists, then onViewCreated wires a BarCodeAdapter into the recycler, gives
 * click handlers to the three selection icons and the upload button, and subscribes to the view
 * model. State flows through IScannerViewModel, whose uploadState and scannerState LiveData drive
 * the screen through observers bound to the view lifecycle. Results from other fragments arrive
 * through the parent fragment manager under the key "result". onViewCreated reads the binding that
 * onCreateView stored, so the two must run in that order, as the fragment lifecycle does.
 */
package com.taltavex.app.fragments.iScanner;

import app.barscanner.DeferredAction;
import app.barscanner.FunctionObserver;
import app.barscanner.LazyFragmentProvider;
import app.barscanner.ResultListenerAdapter;

import app.network.NetworkStateCallback;

import databinding.FragmentIScannerBinding;

import app.queue.PhotoQueueStore;

import decoration.EqualSpacingItemDecoration;

import app.upload.BaseScannerFragment;
import app.upload.ScanResetAction;
import app.upload.ScannerActionClickListener;
import app.upload.ScannerResultCollector;
import app.upload.ScannerStateObserver;

import app.scan.ui.BarCodeAdapter;

import kotlin.Lazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavex.app.R;
import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class IScannerFragment extends BaseScannerFragment {
  /**
   * Built lazily by the AndroidX helper, which takes the store, extras and factory producers in
   * that order; nothing is created until getViewModel first reads it.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(IScannerViewModel.class),
          new LazyFragmentProvider(4, this),
          new LazyFragmentProvider(5, this),
          new LazyFragmentProvider(6, this));

  /**
   * Null until the view is first created; each view creation replaces it with a new adapter.
   */
  public BarCodeAdapter adapter;

  /**
   * Holds the views found in onCreateView; onViewCreated casts its fields back to widget types, so
   * they must keep the types assigned there.
   */
  public FragmentIScannerBinding binding;

  /**
   * Each lookup searches only the inflated tree, and a missing ID throws a NullPointerException
   * naming the resource. For example, a layout without btnUpload fails here with that full
   * resource name instead of later on a null click target. The root cast requires a LinearLayout
   * as the layout's top element.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(R.layout.fragment_i_scanner, container, false);
    final ImageView btnClearSelection = ViewBindings.findChildViewById(view, R.id.btnClearSelection);
    if (btnClearSelection == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnClearSelection);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView btnDeleteSelected = ViewBindings.findChildViewById(view, R.id.btnDeleteSelected);
    if (btnDeleteSelected == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnDeleteSelected);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView btnSelectAll =
        ViewBindings.findChildViewById(view, R.id.btnSelectAll);
    if (btnSelectAll == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnSelectAll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialButton btnUpload = ViewBindings.findChildViewById(view, R.id.btnUpload);
    if (btnUpload == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnUpload);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout layoutSelection = ViewBindings.findChildViewById(view, R.id.layoutSelection);
    if (layoutSelection == null) {
      final String missingId = view.getResources().getResourceName(R.id.layoutSelection);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout layoutUploading = ViewBindings.findChildViewById(view, R.id.layoutUploading);
    if (layoutUploading == null) {
      final String missingId = view.getResources().getResourceName(R.id.layoutUploading);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final RecyclerView recyclerBarcodes = ViewBindings.findChildViewById(view, R.id.recyclerBarcodes);
    if (recyclerBarcodes == null) {
      final String missingId = view.getResources().getResourceName(R.id.recyclerBarcodes);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView txtScanListEmpty = ViewBindings.findChildViewById(view, R.id.txtScanListEmpty);
    if (txtScanListEmpty == null) {
      final String missingId = view.getResources().getResourceName(R.id.txtScanListEmpty);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView txtSelectedCount = ViewBindings.findChildViewById(view, R.id.txtSelectedCount);
    if (txtSelectedCount == null) {
      final String missingId = view.getResources().getResourceName(R.id.txtSelectedCount);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView txtTotalCount = ViewBindings.findChildViewById(view, R.id.txtTotalCount);
    if (txtTotalCount == null) {
      final String missingId = view.getResources().getResourceName(R.id.txtTotalCount);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout root = (LinearLayout) view;
    FragmentIScannerBinding iScannerBinding = new FragmentIScannerBinding();
    iScannerBinding.root = root;
    iScannerBinding.btnClearSelection = btnClearSelection;
    iScannerBinding.btnDeleteSelected = btnDeleteSelected;
    iScannerBinding.btnSelectAll = btnSelectAll;
    iScannerBinding.btnUpload = btnUpload;
    iScannerBinding.layoutSelection = layoutSelection;
    iScannerBinding.layoutUploading = layoutUploading;
    iScannerBinding.recyclerBarcodes = recyclerBarcodes;
    iScannerBinding.txtScanListEmpty = txtScanListEmpty;
    iScannerBinding.txtSelectedCount = txtSelectedCount;
    iScannerBinding.txtTotalCount = txtTotalCount;
    binding = iScannerBinding;
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  /**
   * Reading the lazy builds the view model on the first call and returns the same instance after
   * that, so every caller in this fragment shares one view model.
   */
  public final IScannerViewModel getViewModel() {
    return (IScannerViewModel) viewModel.getValue();
  }

  /**
   * Runs after onCreateView has set binding. The back-press callback and both LiveData observers
   * are registered against getViewLifecycleOwner, so they are removed when the view is destroyed,
   * and a recreated view adds fresh ones without duplicates. networkMonitor.register, by contrast,
   * is called again on every view creation.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Network monitoring
    getViewModel().networkMonitor.register();

    // Back press handler
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
        new DeferredAction(new ScanResetAction(this, 0)));

    // RecyclerView setup
    BarCodeAdapter barCodeAdapter = new BarCodeAdapter();
    // The adapter is attached first, and the two change callbacks are set on it right after.
    this.adapter = barCodeAdapter;
    ((RecyclerView) binding.recyclerBarcodes).setAdapter(barCodeAdapter);
    // Selection changes and count changes in the adapter both report back to this fragment through
    // ScannerStateObserver, built with different integer arguments.
    barCodeAdapter.onSelectionChanged = new ScannerStateObserver(this, 1);
    barCodeAdapter.onCountChanged = new ScannerStateObserver(this, 2);

    // Icon click listeners
    ((ImageView) binding.btnSelectAll).setOnClickListener(new ScannerActionClickListener(this, 0));
    ((ImageView) binding.btnClearSelection).setOnClickListener(new ScannerActionClickListener(this, 1));
    ((ImageView) binding.btnDeleteSelected).setOnClickListener(new ScannerActionClickListener(this, 2));

    // Fragment result listener
    ScannerResultCollector resultCollector = new ScannerResultCollector(0, this);
    // Because the parent manager is used, only results set on that same manager reach this
    // listener.
    FragmentManager fragmentManager = getParentFragmentManager();
    ResultListenerAdapter resultListener = new ResultListenerAdapter(24, resultCollector);

    // Registering again with the same key replaces the earlier listener. The fragment itself is
    // the lifecycle owner, so results are held until it is at least started, and the listener is
    // cleared when the fragment is destroyed.
    fragmentManager.setFragmentResultListener("result", this, resultListener);

    // Item decoration
    EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(getContext());
    ((RecyclerView) binding.recyclerBarcodes).addItemDecoration(itemDecoration);

    // ViewModel observers
    getViewModel().uploadState.observe(getViewLifecycleOwner(), new FunctionObserver(2,
        new ScannerStateObserver(this, 3)));

    // scannerState is the field that ScannerViewPagerFragment posts a preference-loaded IScanner
    // into; this observer fires for each value posted to the instance it is bound to.
    getViewModel().scannerState.observe(getViewLifecycleOwner(), new FunctionObserver(2,
        new ScannerStateObserver(this, 4)));

    // Submit button
    ((MaterialButton) binding.btnUpload).setOnClickListener(new ScannerActionClickListener(this, 3));
  }
}
