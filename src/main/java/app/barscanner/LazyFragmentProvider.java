/*
 * Zero-argument supplier whose kind selects a value taken from a fragment or its host activity.
 * The results fit activity-scoped view model lookup and argument reading. Kinds 0, 4 and 7 return
 * the activity's ViewModelStore; 1, 5 and 8 its default creation extras; 2, 6 and 9 its default
 * factory; 10 the fragment's arguments; and 3 or any other kind the fragment itself. Each call
 * reads again, so it must run while the fragment is attached, or requireActivity throws.
 */
package app.barscanner;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.fragment.app.Fragment;

import helpers.CommonOutlines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyFragmentProvider extends Lambda implements Function0 {
    /**
     * Kinds repeat in groups of three with identical results, so separate instances can serve
     * separate lookups.
     */
    public final int kind;
    public final Fragment fragment;

    public LazyFragmentProvider(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // This is the activity's store, not the fragment's, so view models obtained
                // through it are shared across the activity and outlive this fragment.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                return this.fragment;
            case 4:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 5:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 6:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
            case 7:
                ViewModelStore viewModelStore3 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore3, "requireActivity().viewModelStore");
                return viewModelStore3;
            case 8:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 9:
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory3, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory3;
            case 10:
                // A fragment created without arguments fails here with an IllegalStateException
                // that names the fragment, instead of returning null.
                Bundle bundle = this.fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException(CommonOutlines.concat("Fragment ", this.fragment, " has null arguments"));
            default:
                // Same result as kind 3.
                return this.fragment;
        }
    }
}
