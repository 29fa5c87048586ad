package com.taltavex.app.fragments.main;

import app.barscanner.DeferredAction;
import app.barscanner.ResultListenerAdapter;

import app.logout.LogoutCoroutine;
import app.logout.MainFragmentActions;
import app.logout.MainFragmentClickListener;
import app.logout.MainFragmentHiltBase;

import app.di.UploadSyncManager;

import app.photos.MainBinding;

import app.util.ResourceUtils;

import O1.w2_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.taltavex.app.fragments.iScanner.IScannerRepo;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;
import com.taltavex.app.models.apiResponse.LoginResponse;

import dagger.hilt.android.AndroidEntryPoint;

import e.a_2;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import o0.m_2;

import r5.x_2;

import y5.e_2;

/**
 * Home screen with three cards and two icons. J starts an upload sync, and logout reads saved
 * login data before navigating on.
 */
@AndroidEntryPoint
public final class MainFragment extends MainFragmentHiltBase {
  public MainBinding binding;

  public g5.a_2 job;

  public long timestamp;

  @Inject public IScannerRepo iScannerRepo;

  @Inject public PhotosRepo photosRepo;

  @Inject public MainRepo mainRepo;

  public final m_2 launcher;

  /**
   * The launcher is created once per instance in the constructor, before any view exists. Its
   * results go to ResultListenerAdapter(1, this).
   */
  public MainFragment() {
    final a_2 contract = new a_2(2);
    launcher = Q(new ResultListenerAdapter(1, this), contract);
  }

  @Override
  public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(2131558454, container, false);
    // Every child below is required. The first missing one throws NullPointerException with its
    // resource name.
    final LinearLayout containerLayout = ViewBindings.findChildViewById(view, 2131361931);
    if (containerLayout == null) {
      final String missingId = view.getResources().getResourceName(2131361931);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView icon1 = ViewBindings.findChildViewById(view, 2131361940);
    if (icon1 == null) {
      final String missingId = view.getResources().getResourceName(2131361940);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView icon2 = ViewBindings.findChildViewById(view, 2131361948);
    if (icon2 == null) {
      final String missingId = view.getResources().getResourceName(2131361948);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialCardView card1 = ViewBindings.findChildViewById(view, 2131361961);
    if (card1 == null) {
      final String missingId = view.getResources().getResourceName(2131361961);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialCardView card2 = ViewBindings.findChildViewById(view, 2131361962);
    if (card2 == null) {
      final String missingId = view.getResources().getResourceName(2131361962);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialCardView card3 = ViewBindings.findChildViewById(view, 2131361964);
    if (card3 == null) {
      final String missingId = view.getResources().getResourceName(2131361964);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This cast holds only while the layout root is a ScrollView.
    ScrollView container_ = (ScrollView) view;
    MainBinding mainBinding = new MainBinding();
    mainBinding.container = containerLayout;
    mainBinding.icon1 = icon1;
    mainBinding.icon2 = icon2;
    mainBinding.card1 = card1;
    mainBinding.card2 = card2;
    mainBinding.card3 = card3;
    binding = mainBinding;
    Intrinsics.checkNotNullExpressionValue(container_, "getRoot(...)");
    return container_;
  }
  @Override
  public final void N(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    MainFragmentActions backPressHandler = new MainFragmentActions(this, 0);
    DeferredAction deferredAction = new DeferredAction(backPressHandler);
    R().n().a(q(),
        deferredAction);

    ((LinearLayout) binding.container).setOnClickListener(new MainFragmentClickListener(this, 5));
    ((ImageView) binding.icon1).setOnClickListener(new MainFragmentClickListener(this, 3));
    ((ImageView) binding.icon2).setOnClickListener(new MainFragmentClickListener(this, 4));
    ((MaterialCardView) binding.card3).setOnClickListener(new MainFragmentClickListener(this, 0));
    ((MaterialCardView) binding.card1).setOnClickListener(new MainFragmentClickListener(this, 1));
    ((MaterialCardView) binding.card2).setOnClickListener(new MainFragmentClickListener(this, 2));
  }
  @Override
  public final void J() {
    // T is set before the repositories are checked, so it stays set even when the checks below
    // throw.
    T = true;
    Context context = S();
    IScannerRepo iScannerRepo = this.iScannerRepo;
    // The sync needs both injected repositories. If either one is not set, an
    // uninitialized-property error naming it is thrown.
    if (iScannerRepo != null) {
      PhotosRepo photosRepo = this.photosRepo;
      if (photosRepo != null) {
        UploadSyncManager.startSync(new UploadSyncManager(iScannerRepo, photosRepo, context), null, 3);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("photosRepo");
        // throwUninitializedPropertyAccessException always throws, so this line never runs. It
        // only ends the branch.
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("iScannerRepo");
      throw null;
    }
  }
  public final void logout() {
    // 127 is 0b1111111, one bit for each of the seven arguments, so every field takes its default
    // value.
    LoginResponse loginResponse = new LoginResponse(null, null, null, null, null, null, null, 127, null);
    ResourceUtils.loadPreferencesInto(loginResponse, S(), "");
    String logKey = loginResponse.getLogkey();
    // A coroutine runs only when a log key was saved. It is not awaited.
    if (logKey != null) {
      e_2 dispatcher = r5.F_2.a;
      LogoutCoroutine coroutine = new LogoutCoroutine(this, logKey, null);
      x_2.o(x_2.a(y5.d_2.s), null, coroutine, 3);
    }
    // Navigation runs whether or not a log key exists.
    navigateToNext();
  }

  public final void navigateToNext() {
    Y();
    // Y runs before the navigation call.
    w2_2.b(this).n(new v0.a_2(2131361875));
  }
}
