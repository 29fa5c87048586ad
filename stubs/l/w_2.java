package l;

// Stands for appcompat's MenuPresenter.Callback (not in this build): a menu closed (b) or a sub-menu
// opening (f).
public interface w_2 {
    void b(l_2 menu, boolean allMenusAreClosing);

    boolean f(l_2 subMenu);
}
