package androidx.appcompat.view.menu;

// Stands for appcompat's MenuPresenter (appcompat is not in this build): only its Callback, a menu closed or
// a sub-menu opening.
public interface MenuPresenter {
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
