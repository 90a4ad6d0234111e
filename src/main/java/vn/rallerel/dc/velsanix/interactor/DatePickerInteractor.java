package vn.rallerel.dc.velsanix.interactor;

/**
 * Lets the user pick a date.
 */
public interface DatePickerInteractor {
    void show();
}
