package androidx.appcompat.view.menu;

// Stands for appcompat's MenuBuilder (appcompat is not in this build): only the type is named.
public class MenuBuilder {
}
