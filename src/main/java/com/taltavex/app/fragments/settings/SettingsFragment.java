/*
 * Runs the scanner settings screen: it builds a view binding for the settings layout, fills every
 * control from stored values, then attaches listeners to the controls. onCreateView must run first
 * because it sets binding, which onViewCreated then uses without a null check. onViewCreated reads
 * scanner options from a ScannerSettings, privacy flags from that object's nested ScannerSettings,
 * the app language from PrefsStore and the biometric flag from SecureStorage. The upload
 * resolution and server language come from a LoginResponse that ResourceUtils fills from
 * preferences. suppressListeners is true while stored values are pushed into the controls and
 * false once the listeners are attached.
 */
package com.taltavex.app.fragments.settings;

import security.SecureStorage;

import databinding.FragmentSettingsBinding;

import app.barscanner.ClickDispatcher;

import app.settings.listeners.BarcodeToggleListener;
import app.settings.listeners.CheckedChangeListener;
import app.settings.listeners.LanguageSelectionListener;
import app.settings.listeners.SettingsToggleListener;
import app.settings.listeners.SliderChangeListener;

import app.util.ResourceUtils;
import app.util.LocaleUtils;
import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.taltavex.app.R;
import com.taltavex.app.models.apiResponse.LoginResponse;

import kotlin.jvm.functions.Function1;

import java.util.List;

import androidx.biometric.BiometricManager;

import androidx.fragment.app.Fragment;

import app.signin.ScannerSettings;

import app.di.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * Fragment whose public fields hold the screen's state: binding and settings are set during view
 * creation, and suppressListeners brackets the restore phase of onViewCreated.
 */
public final class SettingsFragment extends Fragment {

    /**
     * Stays null until onCreateView has found all of its views; onViewCreated and everything after
     * it dereference this field directly.
     */
    public FragmentSettingsBinding binding;
    /**
     * Set true before stored values are written into the controls and reset to false just before
     * the listeners are attached, so it is false whenever a listener this fragment attached can
     * fire.
     */
    public boolean suppressListeners;
    /**
     * Replaced with a new ScannerSettings on each onViewCreated call; each read below checks for
     * null and throws an UninitializedPropertyAccessException naming "settings" if the field is
     * empty.
     */
    public ScannerSettings settings;

    /**
     * Inflates the layout and checks each required child in a fixed order, from checkBoxAztec down
     * to txtViewfinderSize; the nesting means the binding is built only when every lookup returns
     * a view. The variable id always holds the view currently being sought. If checkBoxCodabar
     * were absent, for example, id would still be R.id.checkBoxCodabar when control leaves the
     * nest, and the thrown message would carry that resource's name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws immediately when the framework passes a null inflater, before any inflation work.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the view is returned unattached and the fragment host adds it
        // to container itself.
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // Seeded with the first id so the failure message is correct even if the very first lookup
        // returns null.
        int id = R.id.checkBoxAztec;
        MaterialCheckBox checkBoxAztec = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxAztec);
        if (checkBoxAztec != null) {
            id = R.id.checkBoxCodabar;
            MaterialCheckBox checkBoxCodabar = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxCodabar);
            if (checkBoxCodabar != null) {
                id = R.id.checkBoxCode128;
                MaterialCheckBox checkBoxCode128 = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxCode128);
                if (checkBoxCode128 != null) {
                    id = R.id.checkBoxCode39;
                    MaterialCheckBox checkBoxCode39 = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxCode39);
                    if (checkBoxCode39 != null) {
                        id = R.id.checkBoxCode93;
                        MaterialCheckBox checkBoxCode93 = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxCode93);
                        if (checkBoxCode93 != null) {
                            id = R.id.checkBoxDataMatrix;
                            MaterialCheckBox checkBoxDataMatrix = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxDataMatrix);
                            if (checkBoxDataMatrix != null) {
                                id = R.id.checkBoxEan13;
                                MaterialCheckBox checkBoxEan13 = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxEan13);
                                if (checkBoxEan13 != null) {
                                    id = R.id.checkBoxEan8;
                                    MaterialCheckBox checkBoxEan8 = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxEan8);
                                    if (checkBoxEan8 != null) {
                                        id = R.id.checkBoxItf;
                                        MaterialCheckBox checkBoxItf = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxItf);
                                        if (checkBoxItf != null) {
                                            id = R.id.checkBoxPdf417;
                                            MaterialCheckBox checkBoxPdf417 = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxPdf417);
                                            if (checkBoxPdf417 != null) {
                                                id = R.id.checkBoxQr;
                                                MaterialCheckBox checkBoxQr = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxQr);
                                                if (checkBoxQr != null) {
                                                    id = R.id.checkBoxUpcA;
                                                    MaterialCheckBox checkBoxUpcA = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxUpcA);
                                                    if (checkBoxUpcA != null) {
                                                        id = R.id.checkBoxUpcE;
                                                        MaterialCheckBox checkBoxUpcE = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.checkBoxUpcE);
                                                        if (checkBoxUpcE != null) {
                                                            id = R.id.imgBack;
                                                            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.imgBack);
                                                            if (imgBack != null) {
                                                                id = R.id.layout1dOptions;
                                                                LinearLayout layout1dOptions = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout1dOptions);
                                                                if (layout1dOptions != null) {
                                                                    id = R.id.layout2dOptions;
                                                                    LinearLayout layout2dOptions = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout2dOptions);
                                                                    if (layout2dOptions != null) {
                                                                        id = R.id.radioGroupLanguage;
                                                                        RadioGroup radioGroupLanguage = (RadioGroup) ViewBindings.findChildViewById(root, R.id.radioGroupLanguage);
                                                                        if (radioGroupLanguage != null) {
                                                                            id = R.id.radioLanguageAuto;
                                                                            MaterialRadioButton radioLanguageAuto = (MaterialRadioButton) ViewBindings.findChildViewById(root, R.id.radioLanguageAuto);
                                                                            if (radioLanguageAuto != null) {
                                                                                id = R.id.radioLanguageDutch;
                                                                                MaterialRadioButton radioLanguageDutch = (MaterialRadioButton) ViewBindings.findChildViewById(root, R.id.radioLanguageDutch);
                                                                                if (radioLanguageDutch != null) {
                                                                                    id = R.id.radioLanguageEnglish;
                                                                                    MaterialRadioButton radioLanguageEnglish = (MaterialRadioButton) ViewBindings.findChildViewById(root, R.id.radioLanguageEnglish);
                                                                                    if (radioLanguageEnglish != null) {
                                                                                        id = R.id.radioLanguageFrench;
                                                                                        MaterialRadioButton radioLanguageFrench = (MaterialRadioButton) ViewBindings.findChildViewById(root, R.id.radioLanguageFrench);
                                                                                        if (radioLanguageFrench != null) {
                                                                                            id = R.id.sliderScanCount;
                                                                                            Slider sliderScanCount = (Slider) ViewBindings.findChildViewById(root, R.id.sliderScanCount);
                                                                                            if (sliderScanCount != null) {
                                                                                                id = R.id.sliderViewfinderSize;
                                                                                                Slider sliderViewfinderSize = (Slider) ViewBindings.findChildViewById(root, R.id.sliderViewfinderSize);
                                                                                                if (sliderViewfinderSize != null) {
                                                                                                    id = R.id.switch1dBarcodes;
                                                                                                    SwitchMaterial switch1dBarcodes = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switch1dBarcodes);
                                                                                                    if (switch1dBarcodes != null) {
                                                                                                        id = R.id.switch2dBarcodes;
                                                                                                        SwitchMaterial switch2dBarcodes = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switch2dBarcodes);
                                                                                                        if (switch2dBarcodes != null) {
                                                                                                            id = R.id.switchAnalytics;
                                                                                                            SwitchMaterial switchAnalytics = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchAnalytics);
                                                                                                            if (switchAnalytics != null) {
                                                                                                                id = R.id.switchAutoZoom;
                                                                                                                SwitchMaterial switchAutoZoom = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchAutoZoom);
                                                                                                                if (switchAutoZoom != null) {
                                                                                                                    id = R.id.switchBiometric;
                                                                                                                    SwitchMaterial switchBiometric = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchBiometric);
                                                                                                                    if (switchBiometric != null) {
                                                                                                                        id = R.id.switchCrashlytics;
                                                                                                                        SwitchMaterial switchCrashlytics = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchCrashlytics);
                                                                                                                        if (switchCrashlytics != null) {
                                                                                                                            id = R.id.switchPerformance;
                                                                                                                            SwitchMaterial switchPerformance = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchPerformance);
                                                                                                                            if (switchPerformance != null) {
                                                                                                                                id = R.id.switchValidateCode128;
                                                                                                                                SwitchMaterial switchValidateCode128 = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchValidateCode128);
                                                                                                                                if (switchValidateCode128 != null) {
                                                                                                                                    id = R.id.switchValidateCode39;
                                                                                                                                    SwitchMaterial switchValidateCode39 = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchValidateCode39);
                                                                                                                                    if (switchValidateCode39 != null) {
                                                                                                                                        id = R.id.txtScanCount;
                                                                                                                                        TextView txtScanCount = (TextView) ViewBindings.findChildViewById(root, R.id.txtScanCount);
                                                                                                                                        if (txtScanCount != null) {
                                                                                                                                            id = R.id.txtSelectedLanguage;
                                                                                                                                            TextView txtSelectedLanguage = (TextView) ViewBindings.findChildViewById(root, R.id.txtSelectedLanguage);
                                                                                                                                            if (txtSelectedLanguage != null) {
                                                                                                                                                id = R.id.txtServerResolution;
                                                                                                                                                TextView txtServerResolution = (TextView) ViewBindings.findChildViewById(root, R.id.txtServerResolution);
                                                                                                                                                if (txtServerResolution != null) {
                                                                                                                                                    id = R.id.txtViewfinderSize;
                                                                                                                                                    TextView txtViewfinderSize = (TextView) ViewBindings.findChildViewById(root, R.id.txtViewfinderSize);
                                                                                                                                                    if (txtViewfinderSize != null) {
                                                                                                                                                        // The inflated root is cast to LinearLayout, so the
                                                                                                                                                        // layout's top element must be a LinearLayout or
                                                                                                                                                        // this line throws ClassCastException. The remaining
                                                                                                                                                        // arguments follow the constructor's parameter
                                                                                                                                                        // order, which matches the lookup order above.
                                                                                                                                                        this.binding = new FragmentSettingsBinding((LinearLayout) root, checkBoxAztec, checkBoxCodabar, checkBoxCode128, checkBoxCode39, checkBoxCode93, checkBoxDataMatrix, checkBoxEan13, checkBoxEan8, checkBoxItf, checkBoxPdf417, checkBoxQr, checkBoxUpcA, checkBoxUpcE, imgBack, layout1dOptions, layout2dOptions, radioGroupLanguage, radioLanguageAuto, radioLanguageDutch, radioLanguageEnglish, radioLanguageFrench, sliderScanCount, sliderViewfinderSize, switch1dBarcodes, switch2dBarcodes, switchAnalytics, switchAutoZoom, switchBiometric, switchCrashlytics, switchPerformance, switchValidateCode128, switchValidateCode39, txtScanCount, txtSelectedLanguage, txtServerResolution, txtViewfinderSize);
                                                                                                                                                        // Asserts that root is non-null before returning it
                                                                                                                                                        // to the fragment host as the fragment's view.
                                                                                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                                                        return root;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id names that view, and getResourceName
        // turns it into a readable resource name for the NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Fills the controls from storage, then wires the listeners. The order matters: values are set
     * first with suppressListeners true, and listeners are added only afterwards. Because of that,
     * none of the setChecked or setValue calls below can reach a listener this method attaches.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ScannerSettings settings;
        Intrinsics.checkNotNullParameter(view, "view");
        // A fresh ScannerSettings built from the current context; its preferences field is cast to
        // SharedPreferences at each read below.
        this.settings = new ScannerSettings(requireContext());
        // The back arrow uses the shared ClickDispatcher, with 2 as its first argument and this
        // fragment as its second.
        this.binding.imgBack.setOnClickListener(new ClickDispatcher(2, this));
        // Listeners ignore changes while the stored values are restored
        this.suppressListeners = true;
        // The field is copied into a local and null-checked before every read. This pattern
        // repeats for each stored value, so a null field fails at its first use rather than with a
        // plain NullPointerException.
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // Auto zoom defaults to on when the key has never been written.
        this.binding.switchAutoZoom.setChecked(((SharedPreferences) settings.preferences).getBoolean("auto_zoom", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The 1D and 2D master switches both default to on, matching the defaults used for the
        // option panels' visibility below.
        this.binding.switch1dBarcodes.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_1d", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.switch2dBarcodes.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_2d", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // Only Code 128 and Code 39 default to checked among the individual formats. On a fresh
        // install the 1D panel shows those two ticked and EAN-13, EAN-8, UPC-A, UPC-E, Code 93,
        // ITF and Codabar unticked, and every 2D box is unticked.
        this.binding.checkBoxEan13.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_ean_13", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxEan8.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_ean_8", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxUpcA.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_upc_a", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxUpcE.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_upc_e", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // Code 128 defaults to checked, unlike the EAN and UPC boxes above it.
        this.binding.checkBoxCode128.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_code_128", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // Code 39 also defaults to checked; Code 93 below defaults to unchecked.
        this.binding.checkBoxCode39.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_code_39", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxCode93.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_code_93", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxItf.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_itf", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxCodabar.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_codabar", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The four 2D formats (QR, Data Matrix, PDF417, Aztec) all default to unchecked even
        // though the 2D switch defaults to on.
        this.binding.checkBoxQr.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_qr", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxDataMatrix.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_data_matrix", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxPdf417.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_pdf417", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.checkBoxAztec.setChecked(((SharedPreferences) settings.preferences).getBoolean("barcode_aztec", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The stored integer, default 75, is converted to float for the slider; with nothing
        // stored the slider sits at 75.0.
        int viewfinderSize = ((SharedPreferences) settings.preferences).getInt("viewfinder_size", 75);
        this.binding.sliderViewfinderSize.setValue((float) viewfinderSize);
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The same key is read again for the label, which adds a percent sign: a stored 60
        // displays as "60%", and no stored value displays as "75%".
        int viewfinderPercent = ((SharedPreferences) settings.preferences).getInt("viewfinder_size", 75);
        this.binding.txtViewfinderSize.setText(viewfinderPercent + "%");
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The scan count defaults to 3 and is set on its slider as a float.
        int scanCount = ((SharedPreferences) settings.preferences).getInt("scan_count", 3);
        this.binding.sliderScanCount.setValue((float) scanCount);
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The label shows the plain integer, so the default displays as "3".
        int scanCountLabel = ((SharedPreferences) settings.preferences).getInt("scan_count", 3);
        this.binding.txtScanCount.setText(String.valueOf(scanCountLabel));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // Both validation switches default to on.
        this.binding.switchValidateCode128.setChecked(((SharedPreferences) settings.preferences).getBoolean("validate_code_128", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        this.binding.switchValidateCode39.setChecked(((SharedPreferences) settings.preferences).getBoolean("validate_code_39", true));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the 1D option panel is removed from layout, not
        // just hidden, when barcode_1d is false. It is shown when the key is absent, since the
        // default is true.
        int options1dVisibility = ((SharedPreferences) settings.preferences).getBoolean("barcode_1d", true) ? 0 : 8;
        this.binding.layout1dOptions.setVisibility(options1dVisibility);
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // Same mapping as the 1D panel with the test inverted: a stored false yields 8 (GONE), and
        // true or absent yields 0 (VISIBLE).
        int options2dVisibility = !((SharedPreferences) settings.preferences).getBoolean("barcode_2d", true) ? 8 : 0;
        this.binding.layout2dOptions.setVisibility(options2dVisibility);
        // A blank LoginResponse filled from stored preferences by ResourceUtils, which supplies
        // the photo size and the server language key below.
        LoginResponse loginResponse = new LoginResponse();
        ResourceUtils.loadPreferencesInto(loginResponse, requireContext(), "");
        Integer width = loginResponse.getPhWidth();
        // Each missing dimension falls back on its own: width 1024 and height 768. A stored width
        // with no stored height, such as 1280, gives 1280 by 768.
        int photoWidth = width != null ? width.intValue() : 1024;
        Integer height = loginResponse.getPhHeight();
        int photoHeight = height != null ? height.intValue() : 768;
        // The label is the formatted string resource with width as the first argument and height
        // as the second.
        this.binding.txtServerResolution.setText(getString(R.string.lbl_upload_resolution, Integer.valueOf(photoWidth), Integer.valueOf(photoHeight)));
        // Maps the server's language key to a language code. Z0000001 gives nl, Z0000005 gives fr,
        // and every other key, including null and Z0000002, gives en. Each hash case confirms the
        // match with equals, so another string with the same hash still falls back to en.
        String languageKey = loginResponse.getSsyskeyLng();
        String language;
        if (languageKey != null) {
            switch (languageKey.hashCode()) {
                case -990350185:
                    language = languageKey.equals("Z0000001") ? "nl" : "en";
                    break;
                case -990350181:
                    language = languageKey.equals("Z0000005") ? "fr" : "en";
                    break;
                case -990350184:
                    // The result of this comparison is discarded and execution falls through into
                    // default, so this key yields en like any unmatched value.
                    languageKey.equals("Z0000002");
                default:
                    language = "en";
                    break;
            }
        } else {
            // A LoginResponse without a language key shows English as the server language.
            language = "en";
        }
        // The server language is only displayed here; the radio buttons below reflect the separate
        // app_language preference instead.
        this.binding.txtSelectedLanguage.setText(LocaleUtils.getDisplayName(language));
        // The local app language preference defaults to "auto". Only the exact values en, fr and
        // nl check a specific radio button; "auto", any other string and any hash collision check
        // Auto. For example, a stored "de" reaches default and checks Auto.
        String currentLanguage = new PrefsStore(requireContext()).getString("app_language", "auto");
        switch (currentLanguage.hashCode()) {
            case 3241:
                if (currentLanguage.equals("en")) {
                    this.binding.radioLanguageEnglish.setChecked(true);
                } else {
                    this.binding.radioLanguageAuto.setChecked(true);
                }
                break;
            case 3276:
                if (currentLanguage.equals("fr")) {
                    this.binding.radioLanguageFrench.setChecked(true);
                } else {
                    this.binding.radioLanguageAuto.setChecked(true);
                }
                break;
            case 3518:
                if (currentLanguage.equals("nl")) {
                    this.binding.radioLanguageDutch.setChecked(true);
                } else {
                    this.binding.radioLanguageAuto.setChecked(true);
                }
                break;
            case 3005871:
                if (currentLanguage.equals("auto")) {
                    this.binding.radioLanguageAuto.setChecked(true);
                } else {
                    this.binding.radioLanguageAuto.setChecked(true);
                }
                break;
            default:
                this.binding.radioLanguageAuto.setChecked(true);
                break;
        }
        // Holds the biometric_enabled flag read below; it is kept apart from the scanner
        // preferences.
        SecureStorage secureStorage = new SecureStorage(requireContext());
        // Strong biometric authenticators are requested.
        int authStatus = BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // Starts true and becomes false for any status other than BIOMETRIC_SUCCESS. Three failure
        // statuses get their own log line (hardware unavailable, none enrolled, no hardware), and
        // any other failure status disables the switch without logging.
        boolean biometricAvailable = true;
        if (authStatus != BiometricManager.BIOMETRIC_SUCCESS) {
            if (authStatus != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                if (authStatus != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    if (authStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                        Log.w("BiometricHelper", "No biometric hardware");
                    }
                } else {
                    Log.w("BiometricHelper", "No biometric credentials enrolled");
                }
            } else {
                Log.w("BiometricHelper", "Biometric hardware unavailable");
            }
            biometricAvailable = false;
        }
        // The switch is disabled when strong biometrics are unavailable, but the next line still
        // shows the stored flag. A previously enabled setting can therefore appear on while it
        // cannot be changed.
        this.binding.switchBiometric.setEnabled(biometricAvailable);
        // The flag defaults to false, so the switch starts off until it has been saved as enabled.
        this.binding.switchBiometric.setChecked(secureStorage.getPrefs().getBoolean("biometric_enabled", false));
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The privacy flags are read from the preferences of settings.nested, not from
        // settings.preferences. All three default to false, so they stay off until the user
        // enables them.
        boolean analyticsEnabled = ((SharedPreferences) ((ScannerSettings) settings.nested).preferences).getBoolean("analytics_enabled", false);
        // Each privacy value is set directly on its switch while suppressListeners is still true.
        this.binding.switchAnalytics.setChecked(analyticsEnabled);
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        boolean crashlyticsEnabled = ((SharedPreferences) ((ScannerSettings) settings.nested).preferences).getBoolean("crashlytics_enabled", false);
        this.binding.switchCrashlytics.setChecked(crashlyticsEnabled);
        settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        boolean performanceEnabled = ((SharedPreferences) ((ScannerSettings) settings.nested).preferences).getBoolean("performance_enabled", false);
        this.binding.switchPerformance.setChecked(performanceEnabled);
        // Reset before any listener is attached, so every later user change reaches the listeners
        // with the flag false.
        this.suppressListeners = false;
        // SettingsToggleListener serves several switches, each with its own integer: 4 for auto
        // zoom, 5 and 6 for the validation switches, 7 and 8 for the 1D and 2D switches, and 0 to
        // 3 for biometric and the privacy switches.
        this.binding.switchAutoZoom.setOnCheckedChangeListener(new SettingsToggleListener(4, this));
        // Both sliders share SliderChangeListener, told apart by the second argument: 0 for the
        // viewfinder size and 1 for the scan count.
        this.binding.sliderViewfinderSize.addOnChangeListener(new SliderChangeListener(this, 0));
        this.binding.sliderScanCount.addOnChangeListener(new SliderChangeListener(this, 1));
        this.binding.switchValidateCode128.setOnCheckedChangeListener(new SettingsToggleListener(5, this));
        this.binding.switchValidateCode39.setOnCheckedChangeListener(new SettingsToggleListener(6, this));
        this.binding.switch1dBarcodes.setOnCheckedChangeListener(new SettingsToggleListener(7, this));
        this.binding.switch2dBarcodes.setOnCheckedChangeListener(new SettingsToggleListener(8, this));
        // Pairs each of the nine 1D checkboxes with a BarcodeToggleListener numbered 3 through 11
        // in array order. The second element of each pair is later passed as a Function1, so
        // BarcodeToggleListener must be usable as one.
        FragmentSettingsBinding barcodeBinding = this.binding;
        Pair[] barcodes1d = new Pair[9];
        barcodes1d[0] = new Pair(barcodeBinding.checkBoxEan13, new BarcodeToggleListener(this, 3));
        barcodes1d[1] = new Pair(barcodeBinding.checkBoxEan8, new BarcodeToggleListener(this, 4));
        barcodes1d[2] = new Pair(barcodeBinding.checkBoxUpcA, new BarcodeToggleListener(this, 5));
        barcodes1d[3] = new Pair(barcodeBinding.checkBoxUpcE, new BarcodeToggleListener(this, 6));
        barcodes1d[4] = new Pair(barcodeBinding.checkBoxCode128, new BarcodeToggleListener(this, 7));
        barcodes1d[5] = new Pair(barcodeBinding.checkBoxCode39, new BarcodeToggleListener(this, 8));
        barcodes1d[6] = new Pair(barcodeBinding.checkBoxCode93, new BarcodeToggleListener(this, 9));
        barcodes1d[7] = new Pair(barcodeBinding.checkBoxItf, new BarcodeToggleListener(this, 10));
        barcodes1d[8] = new Pair(barcodeBinding.checkBoxCodabar, new BarcodeToggleListener(this, 11));
        // Each checkbox gets a CheckedChangeListener that wraps its paired function, with 1 as the
        // last argument for every 1D box. This replaces whatever checked-change listener the
        // checkbox had before.
        for (Pair pair : (List<Pair>) CollectionsKt.listOf(barcodes1d)) {
            ((CompoundButton) pair.getFirst()).setOnCheckedChangeListener(new CheckedChangeListener(this, (Function1) pair.getSecond(), 1));
        }
        // The four 2D checkboxes are paired with BarcodeToggleListener numbers 12, 0, 1 and 2 in
        // this order: QR, Data Matrix, PDF417, Aztec.
        FragmentSettingsBinding barcode2dBinding = this.binding;
        Pair[] barcodes2d = new Pair[4];
        barcodes2d[0] = new Pair(barcode2dBinding.checkBoxQr, new BarcodeToggleListener(this, 12));
        barcodes2d[1] = new Pair(barcode2dBinding.checkBoxDataMatrix, new BarcodeToggleListener(this, 0));
        barcodes2d[2] = new Pair(barcode2dBinding.checkBoxPdf417, new BarcodeToggleListener(this, 1));
        barcodes2d[3] = new Pair(barcode2dBinding.checkBoxAztec, new BarcodeToggleListener(this, 2));
        // Same wrapping as the 1D loop, but with 0 as the last CheckedChangeListener argument for
        // each 2D box.
        for (Pair pair : (List<Pair>) CollectionsKt.listOf(barcodes2d)) {
            ((CompoundButton) pair.getFirst()).setOnCheckedChangeListener(new CheckedChangeListener(this, (Function1) pair.getSecond(), 0));
        }
        // Attached after the radio button was checked above, so restoring the saved language does
        // not reach this listener.
        this.binding.radioGroupLanguage.setOnCheckedChangeListener(new LanguageSelectionListener(this));
        // The biometric switch gets its listener even when it was disabled above; a disabled
        // switch cannot be toggled by the user.
        this.binding.switchBiometric.setOnCheckedChangeListener(new SettingsToggleListener(0, this));
        // The analytics, crash reporting and performance switches use SettingsToggleListener
        // numbers 1, 2 and 3.
        this.binding.switchAnalytics.setOnCheckedChangeListener(new SettingsToggleListener(1, this));
        this.binding.switchCrashlytics.setOnCheckedChangeListener(new SettingsToggleListener(2, this));
        this.binding.switchPerformance.setOnCheckedChangeListener(new SettingsToggleListener(3, this));
    }
}
