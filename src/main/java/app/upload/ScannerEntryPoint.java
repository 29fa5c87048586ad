package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = IScannerFragment.class
)
@GeneratedEntryPoint
public interface ScannerEntryPoint {

}
