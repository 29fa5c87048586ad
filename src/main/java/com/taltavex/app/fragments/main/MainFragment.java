/*
 * Acts as the app's home screen. onCreateView checks that six required views exist and stores them
 * in a binding. onViewCreated attaches a back-press action tied to the view lifecycle and gives
 * each card and icon a MainFragmentClickListener with its own integer argument. Each onResume
 * builds a new UploadSyncManager from the two injected repositories and starts it. logout launches
 * a background logout call when saved login data holds a log key, and then always calls
 * navigateToNext, which clears saved credentials and moves to the login destination.
 */
package com.taltavex.app.fragments.main;

import app.barscanner.DeferredAction;
import app.barscanner.ResultListenerAdapter;

import app.logout.LogoutCoroutine;
import app.logout.MainFragmentActions;
import app.logout.MainFragmentClickListener;
import app.logout.MainFragmentHiltBase;

import app.di.UploadSyncManager;

import databinding.FragmentMainBinding;

import app.util.ResourceUtils;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.taltavex.app.R;
import com.google.android.material.card.MaterialCardView;
import com.taltavex.app.fragments.iScanner.IScannerRepo;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;
import com.taltavex.app.models.apiResponse.LoginResponse;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.activity.result.contract.ActivityResultContracts;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Home screen with three cards and two icons. onResume starts an upload sync, and logout reads saved
 * login data before navigating on.
 */
@AndroidEntryPoint
public final class MainFragment extends MainFragmentHiltBase {
  public FragmentMainBinding binding;

  public Function0 job;

  public long timestamp;

  /**
   * Filled by Hilt before onResume reads it; if it is still null there, onResume throws an
   * uninitialized property exception naming this field.
   */
  @Inject public IScannerRepo iScannerRepo;

  @Inject public PhotosRepo photosRepo;

  @Inject public MainRepo mainRepo;

  /**
   * Permission launcher; it is registered in the constructor because AndroidX rejects
   * registerForActivityResult once the fragment is past creation, and each request's outcome goes
   * to a ResultListenerAdapter holding this fragment.
   */
  public final ActivityResultLauncher launcher;

  public MainFragment() {
    final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
    launcher = registerForActivityResult(contract, new ResultListenerAdapter(1, this));
  }

  /**
   * A missing view among the six throws a NullPointerException naming its resource, and the root
   * cast requires a ScrollView at the top of the layout.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(R.layout.fragment_main, container, false);
    final LinearLayout btnLogout = ViewBindings.findChildViewById(view, R.id.btnLogout);
    if (btnLogout == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnLogout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView btnSettings = ViewBindings.findChildViewById(view, R.id.btnSettings);
    if (btnSettings == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnSettings);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView btnUploadHistory = ViewBindings.findChildViewById(view, R.id.btnUploadHistory);
    if (btnUploadHistory == null) {
      final String missingId = view.getResources().getResourceName(R.id.btnUploadHistory);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialCardView cardIScan = ViewBindings.findChildViewById(view, R.id.cardIScan);
    if (cardIScan == null) {
      final String missingId = view.getResources().getResourceName(R.id.cardIScan);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialCardView cardPScan = ViewBindings.findChildViewById(view, R.id.cardPScan);
    if (cardPScan == null) {
      final String missingId = view.getResources().getResourceName(R.id.cardPScan);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialCardView cardSScan = ViewBindings.findChildViewById(view, R.id.cardSScan);
    if (cardSScan == null) {
      final String missingId = view.getResources().getResourceName(R.id.cardSScan);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ScrollView root = (ScrollView) view;
    FragmentMainBinding mainBinding = new FragmentMainBinding();
    mainBinding.btnLogout = btnLogout;
    mainBinding.btnSettings = btnSettings;
    mainBinding.btnUploadHistory = btnUploadHistory;
    mainBinding.cardIScan = cardIScan;
    mainBinding.cardPScan = cardPScan;
    mainBinding.cardSScan = cardSScan;
    binding = mainBinding;
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The back-press action is tied to the view lifecycle owner, so it is removed when the view is
    // destroyed and added again when the view is recreated.
    MainFragmentActions backPressHandler = new MainFragmentActions(this, 0);
    DeferredAction deferredAction = new DeferredAction(backPressHandler);
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
        deferredAction);

    ((LinearLayout) binding.btnLogout).setOnClickListener(new MainFragmentClickListener(this, 5));
    ((ImageView) binding.btnSettings).setOnClickListener(new MainFragmentClickListener(this, 3));
    ((ImageView) binding.btnUploadHistory).setOnClickListener(new MainFragmentClickListener(this, 4));
    ((MaterialCardView) binding.cardSScan).setOnClickListener(new MainFragmentClickListener(this, 0));
    ((MaterialCardView) binding.cardIScan).setOnClickListener(new MainFragmentClickListener(this, 1));
    ((MaterialCardView) binding.cardPScan).setOnClickListener(new MainFragmentClickListener(this, 2));
  }
  @Override
  public final void onResume() {
    // super.onResume() runs before the repositories are checked, so the lifecycle call completes
    // even when the checks below throw.
    super.onResume();
    Context context = requireContext();
    // The two repositories are checked in turn, and the first one still null throws with its field
    // name. For example, a missing photosRepo reports "photosRepo" even when iScannerRepo is set,
    // and no sync starts.
    IScannerRepo iScannerRepo = this.iScannerRepo;
    if (iScannerRepo != null) {
      PhotosRepo photosRepo = this.photosRepo;
      if (photosRepo != null) {
        // A fresh UploadSyncManager is built and started on every resume, with null passed to
        // startSync.
        new UploadSyncManager(iScannerRepo, photosRepo, context).startSync(null);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("photosRepo");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("iScannerRepo");
      throw null;
    }
  }
  public final void logout() {
    // Every field takes its default value.
    LoginResponse loginResponse = new LoginResponse();
    ResourceUtils.loadPreferencesInto(loginResponse, requireContext(), "");
    // When no log key is stored, no server logout runs, but the user is still sent to the login
    // screen below.
    String logKey = loginResponse.getLogkey();
    if (logKey != null) {
      LogoutCoroutine coroutine = new LogoutCoroutine(this, logKey);
      // The coroutine runs in a new scope on the IO dispatcher that is not tied to this fragment,
      // and navigateToNext runs right away without waiting for it.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          (scope, continuation) -> coroutine.logout(continuation));
    }
    navigateToNext();
  }

  public final void navigateToNext() {
    clearSavedCredentials();
    // The saved login is cleared before the navigation call.
    NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_mainFragment_to_loginFragment));
  }
}
