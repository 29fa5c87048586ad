/*
 * Hilt view model whose constructor takes a MainRepo, checks that it is not null, and keeps no
 * reference to it.
 */
package com.taltavex.app.fragments.main;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

@HiltViewModel
public final class MainViewModel extends ViewModel {
  @Inject
  public MainViewModel(MainRepo mainRepo) {
    Intrinsics.checkNotNullParameter(mainRepo, "mainRepo");
  }
}
