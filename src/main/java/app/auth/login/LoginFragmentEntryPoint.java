package app.auth.login;

import com.taltavex.app.fragments.authentication.LoginFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Marker with no members, like MainFragmentEntryPoint. LoginBaseFragment.inject() casts the
 * generated component to this type, then to FragmentComponentImpl.
 */
@OriginatingElement(topLevelClass = LoginFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface LoginFragmentEntryPoint {
}
