/*
 * Declares the abstract fragment-level component type. It implements the injection entry points of
 * the login, main, scanner and photos fragments, plus the Hilt hooks for view-with-fragment
 * builders and view-model factories.
 */
package app.di;

import app.auth.login.LoginFragmentEntryPoint;
import app.logout.MainFragmentEntryPoint;
import app.photos.PhotosEntryPoint;
import app.upload.ScannerEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements FragmentComponent, LoginFragmentEntryPoint, MainFragmentEntryPoint, ScannerEntryPoint, PhotosEntryPoint, GeneratedComponent, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, DefaultViewModelFactories.FragmentEntryPoint {
}
