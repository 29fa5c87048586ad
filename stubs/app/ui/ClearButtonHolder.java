package app.ui;

// Stands for a Material Components text-field end-icon delegate (Material's TextInputLayout can't be had in
// this build) as kind 5 of app.barscanner.ClickDispatcher names it: clear() its click step. Only named.
public abstract class ClearButtonHolder {
    public abstract void clear();
}
