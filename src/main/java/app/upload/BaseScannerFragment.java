package app.upload;

import app.barscanner.BaseAuthFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.taltavex.app.fragments.iScanner.IScannerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of {@link IScannerFragment}.
 */
public abstract class BaseScannerFragment extends BaseAuthFragment implements GeneratedComponentManagerHolder {
  // Context wrapper created by the component manager.
  public ContextWrapper componentContext;
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Clones the inflater over a Hilt context wrapper, so views inflated here see the fragment's
   * component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(localInflater, /*fragment=*/ this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns null while super.getContext() is null, unless the context fix is disabled. Otherwise the
   * wrapper is built on first use and then reused.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /** Get the manager for the generated component. */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Runs only once. Later calls keep the first wrapper and flag even if super.getContext() changes.
   */
  public final void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);

    // Fails when the fragment is attached again to a different activity, since the wrapper from
    // the first attach would still point at the old one.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The injected flag makes the casts run once, whichever attach callback fires first.
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts still check the component and fragment types.
      ScannerEntryPoint entryPoint = (ScannerEntryPoint) generatedComponent();
      IScannerFragment fragment = UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts still check the component and fragment types.
      ScannerEntryPoint entryPoint = (ScannerEntryPoint) generatedComponent();
      IScannerFragment fragment = UnsafeCasts.unsafeCast(this);
    }
  }
}
