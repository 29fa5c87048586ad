/*
 * Carries every settings view as a final field, set once by the constructor from its 37 arguments,
 * and exposes the root LinearLayout through ViewBinding's getRoot. Nothing here checks the
 * arguments, so a null passed in stays null for the binding's life. The caller must look up every
 * view before building the binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of fragment_settings (what the build would generate). SettingsFragment.onCreateView
 * looks the views up and builds it.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout so that getRoot can return it with that type.
     */
    public final LinearLayout rootView;
    /**
     * Fields and constructor parameters run in the same alphabetical order of name, from
     * checkBoxAztec to txtViewfinderSize. A new view must be added at its place in both lists, and
     * in the caller's argument list.
     */
    public final MaterialCheckBox checkBoxAztec;
    public final MaterialCheckBox checkBoxCodabar;
    public final MaterialCheckBox checkBoxCode128;
    public final MaterialCheckBox checkBoxCode39;
    public final MaterialCheckBox checkBoxCode93;
    public final MaterialCheckBox checkBoxDataMatrix;
    public final MaterialCheckBox checkBoxEan13;
    public final MaterialCheckBox checkBoxEan8;
    public final MaterialCheckBox checkBoxItf;
    public final MaterialCheckBox checkBoxPdf417;
    public final MaterialCheckBox checkBoxQr;
    public final MaterialCheckBox checkBoxUpcA;
    public final MaterialCheckBox checkBoxUpcE;
    public final ImageView imgBack;
    public final LinearLayout layout1dOptions;
    public final LinearLayout layout2dOptions;
    public final RadioGroup radioGroupLanguage;
    public final MaterialRadioButton radioLanguageAuto;
    public final MaterialRadioButton radioLanguageDutch;
    public final MaterialRadioButton radioLanguageEnglish;
    public final MaterialRadioButton radioLanguageFrench;
    public final Slider sliderScanCount;
    public final Slider sliderViewfinderSize;
    /**
     * The nine switches also follow alphabetical order, so switchValidateCode128 comes before
     * switchValidateCode39 because the character 1 sorts before 3.
     */
    public final SwitchMaterial switch1dBarcodes;
    public final SwitchMaterial switch2dBarcodes;
    public final SwitchMaterial switchAnalytics;
    public final SwitchMaterial switchAutoZoom;
    public final SwitchMaterial switchBiometric;
    public final SwitchMaterial switchCrashlytics;
    public final SwitchMaterial switchPerformance;
    public final SwitchMaterial switchValidateCode128;
    public final SwitchMaterial switchValidateCode39;
    /**
     * The four text views come last, matching the constructor's final four parameters.
     */
    public final TextView txtScanCount;
    public final TextView txtSelectedLanguage;
    public final TextView txtServerResolution;
    public final TextView txtViewfinderSize;

    /**
     * A positional constructor with 37 parameters, many of the same type. Swapping two
     * neighbouring MaterialCheckBox or SwitchMaterial arguments still compiles and binds the wrong
     * view. For example, passing checkBoxCode39 before checkBoxCode128 makes the checkBoxCode128
     * field hold the Code39 box.
     */
    public FragmentSettingsBinding(LinearLayout rootView, MaterialCheckBox checkBoxAztec, MaterialCheckBox checkBoxCodabar,
            MaterialCheckBox checkBoxCode128, MaterialCheckBox checkBoxCode39, MaterialCheckBox checkBoxCode93,
            MaterialCheckBox checkBoxDataMatrix, MaterialCheckBox checkBoxEan13, MaterialCheckBox checkBoxEan8,
            MaterialCheckBox checkBoxItf, MaterialCheckBox checkBoxPdf417, MaterialCheckBox checkBoxQr,
            MaterialCheckBox checkBoxUpcA, MaterialCheckBox checkBoxUpcE, ImageView imgBack,
            LinearLayout layout1dOptions, LinearLayout layout2dOptions, RadioGroup radioGroupLanguage,
            MaterialRadioButton radioLanguageAuto, MaterialRadioButton radioLanguageDutch, MaterialRadioButton radioLanguageEnglish,
            MaterialRadioButton radioLanguageFrench, Slider sliderScanCount, Slider sliderViewfinderSize,
            SwitchMaterial switch1dBarcodes, SwitchMaterial switch2dBarcodes, SwitchMaterial switchAnalytics,
            SwitchMaterial switchAutoZoom, SwitchMaterial switchBiometric, SwitchMaterial switchCrashlytics,
            SwitchMaterial switchPerformance, SwitchMaterial switchValidateCode128, SwitchMaterial switchValidateCode39,
            TextView txtScanCount, TextView txtSelectedLanguage, TextView txtServerResolution, TextView txtViewfinderSize) {
        this.rootView = rootView;
        this.checkBoxAztec = checkBoxAztec;
        this.checkBoxCodabar = checkBoxCodabar;
        this.checkBoxCode128 = checkBoxCode128;
        this.checkBoxCode39 = checkBoxCode39;
        this.checkBoxCode93 = checkBoxCode93;
        this.checkBoxDataMatrix = checkBoxDataMatrix;
        this.checkBoxEan13 = checkBoxEan13;
        this.checkBoxEan8 = checkBoxEan8;
        this.checkBoxItf = checkBoxItf;
        this.checkBoxPdf417 = checkBoxPdf417;
        this.checkBoxQr = checkBoxQr;
        this.checkBoxUpcA = checkBoxUpcA;
        this.checkBoxUpcE = checkBoxUpcE;
        this.imgBack = imgBack;
        this.layout1dOptions = layout1dOptions;
        this.layout2dOptions = layout2dOptions;
        this.radioGroupLanguage = radioGroupLanguage;
        this.radioLanguageAuto = radioLanguageAuto;
        this.radioLanguageDutch = radioLanguageDutch;
        this.radioLanguageEnglish = radioLanguageEnglish;
        this.radioLanguageFrench = radioLanguageFrench;
        this.sliderScanCount = sliderScanCount;
        this.sliderViewfinderSize = sliderViewfinderSize;
        this.switch1dBarcodes = switch1dBarcodes;
        this.switch2dBarcodes = switch2dBarcodes;
        this.switchAnalytics = switchAnalytics;
        this.switchAutoZoom = switchAutoZoom;
        this.switchBiometric = switchBiometric;
        this.switchCrashlytics = switchCrashlytics;
        this.switchPerformance = switchPerformance;
        this.switchValidateCode128 = switchValidateCode128;
        this.switchValidateCode39 = switchValidateCode39;
        this.txtScanCount = txtScanCount;
        this.txtSelectedLanguage = txtSelectedLanguage;
        this.txtServerResolution = txtServerResolution;
        this.txtViewfinderSize = txtViewfinderSize;
    }

    /**
     * Satisfies ViewBinding, and the covariant LinearLayout return type lets callers use layout
     * methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
