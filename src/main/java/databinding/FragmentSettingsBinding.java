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
    public final LinearLayout rootView;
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
    public final ImageView backButton;
    public final LinearLayout layout1dOptions;
    public final LinearLayout layout2dOptions;
    public final RadioGroup languageRadioGroup;
    public final MaterialRadioButton radioLanguageAuto;
    public final MaterialRadioButton radioLanguageNl;
    public final MaterialRadioButton radioLanguageEn;
    public final MaterialRadioButton radioLanguageFr;
    public final Slider sliderScanCount;
    public final Slider sliderViewfinderSize;
    public final SwitchMaterial switchBarcode1d;
    public final SwitchMaterial switchBarcode2d;
    public final SwitchMaterial switchAnalytics;
    public final SwitchMaterial switchAutoZoom;
    public final SwitchMaterial switchBiometric;
    public final SwitchMaterial switchCrashlytics;
    public final SwitchMaterial switchPerformance;
    public final SwitchMaterial switchValidateCode128;
    public final SwitchMaterial switchValidateCode39;
    public final TextView textScanCount;
    public final TextView textCurrentLanguage;
    public final TextView textResolution;
    public final TextView textViewfinderSize;
    // The same views under the names the settings listeners read them by.
    public final SwitchMaterial biometricSwitch;
    public final LinearLayout barcode1dView;
    public final LinearLayout barcode2dView;
    public final MaterialRadioButton radioLangAuto;
    public final MaterialRadioButton radioLangNl;
    public final MaterialRadioButton radioLangEn;
    public final MaterialRadioButton radioLangFr;
    public final TextView scanCountValue;
    public final TextView viewfinderSizeValue;

    public FragmentSettingsBinding(LinearLayout rootView, MaterialCheckBox checkBoxAztec, MaterialCheckBox checkBoxCodabar,
            MaterialCheckBox checkBoxCode128, MaterialCheckBox checkBoxCode39, MaterialCheckBox checkBoxCode93,
            MaterialCheckBox checkBoxDataMatrix, MaterialCheckBox checkBoxEan13, MaterialCheckBox checkBoxEan8,
            MaterialCheckBox checkBoxItf, MaterialCheckBox checkBoxPdf417, MaterialCheckBox checkBoxQr,
            MaterialCheckBox checkBoxUpcA, MaterialCheckBox checkBoxUpcE, ImageView backButton,
            LinearLayout layout1dOptions, LinearLayout layout2dOptions, RadioGroup languageRadioGroup,
            MaterialRadioButton radioLanguageAuto, MaterialRadioButton radioLanguageNl, MaterialRadioButton radioLanguageEn,
            MaterialRadioButton radioLanguageFr, Slider sliderScanCount, Slider sliderViewfinderSize,
            SwitchMaterial switchBarcode1d, SwitchMaterial switchBarcode2d, SwitchMaterial switchAnalytics,
            SwitchMaterial switchAutoZoom, SwitchMaterial switchBiometric, SwitchMaterial switchCrashlytics,
            SwitchMaterial switchPerformance, SwitchMaterial switchValidateCode128, SwitchMaterial switchValidateCode39,
            TextView textScanCount, TextView textCurrentLanguage, TextView textResolution, TextView textViewfinderSize) {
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
        this.backButton = backButton;
        this.layout1dOptions = layout1dOptions;
        this.layout2dOptions = layout2dOptions;
        this.languageRadioGroup = languageRadioGroup;
        this.radioLanguageAuto = radioLanguageAuto;
        this.radioLanguageNl = radioLanguageNl;
        this.radioLanguageEn = radioLanguageEn;
        this.radioLanguageFr = radioLanguageFr;
        this.sliderScanCount = sliderScanCount;
        this.sliderViewfinderSize = sliderViewfinderSize;
        this.switchBarcode1d = switchBarcode1d;
        this.switchBarcode2d = switchBarcode2d;
        this.switchAnalytics = switchAnalytics;
        this.switchAutoZoom = switchAutoZoom;
        this.switchBiometric = switchBiometric;
        this.switchCrashlytics = switchCrashlytics;
        this.switchPerformance = switchPerformance;
        this.switchValidateCode128 = switchValidateCode128;
        this.switchValidateCode39 = switchValidateCode39;
        this.textScanCount = textScanCount;
        this.textCurrentLanguage = textCurrentLanguage;
        this.textResolution = textResolution;
        this.textViewfinderSize = textViewfinderSize;
        this.biometricSwitch = switchBiometric;
        this.barcode1dView = layout1dOptions;
        this.barcode2dView = layout2dOptions;
        this.radioLangAuto = radioLanguageAuto;
        this.radioLangNl = radioLanguageNl;
        this.radioLangEn = radioLanguageEn;
        this.radioLangFr = radioLanguageFr;
        this.scanCountValue = textScanCount;
        this.viewfinderSizeValue = textViewfinderSize;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
