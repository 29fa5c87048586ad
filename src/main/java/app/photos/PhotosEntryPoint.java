/*
 * Empty Hilt entry point installed in FragmentComponent; HiltFragmentBase casts the generated
 * component to it on first attach.
 */
package app.photos;

import com.taltavex.app.fragments.photosfragment.PhotosFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PhotosFragment.class)
@GeneratedEntryPoint
public interface PhotosEntryPoint {
}
