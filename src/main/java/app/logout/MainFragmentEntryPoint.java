/*
 * An empty Hilt entry-point marker for MainFragment, installed in the fragment component;
 * MainFragmentHiltBase casts the generated component to it during injection.
 */
package app.logout;

import com.taltavex.app.fragments.main.MainFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MainFragmentEntryPoint {
}
