/*
 * Holds the VolleyManager that Hilt injects, rejecting a null one at construction, and exposes it
 * as a public final field.
 */
package com.taltavex.app.fragments.main;

import com.taltavex.app.fragments.VolleyManager;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class MainRepo {
  public final VolleyManager volleyManager;

  @Inject
  public MainRepo(VolleyManager volleyManager) {
    Intrinsics.checkNotNullParameter(volleyManager, "volleyManager");
    this.volleyManager = volleyManager;
  }
}
