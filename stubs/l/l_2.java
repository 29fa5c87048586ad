package l;

// Stands for appcompat's MenuBuilder (androidx.appcompat.view.menu, not in this build): only the type is
// named.
public class l_2 {
}
