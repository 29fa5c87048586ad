package datepicker;

// Stands for a Material Components date-picker class that is not identified (Material Components are
// unusable here) as kind 3 of app.barscanner.ClickDispatcher uses it: it hands the click to
// handleClick(), which never returns normally, so the branch throws after it.
public abstract class DatePickerClickTarget {
    public abstract void handleClick();
}
