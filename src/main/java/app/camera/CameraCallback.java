/*
 * Turns a read code into a fragment result, then leaves the camera screen.
 */
package app.camera;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.fragments.camera.CameraFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the code the camera dialog read and hands it on as the fragment result "result" (which
 * the list and photos screens take), then leaves the camera screen.
 */
public final class CameraCallback implements Function1<String, Unit> {
    public final CameraFragment fragment;

    public CameraCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("result", code);
        // Set before the pop, the result waits in the parent FragmentManager and reaches a
        // listener for "result" once that listener is started; a second result before then
        // replaces the first.
        fragment.getParentFragmentManager().setFragmentResult("result", bundle);
        NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
