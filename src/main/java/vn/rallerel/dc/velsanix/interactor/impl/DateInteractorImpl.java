package vn.rallerel.dc.velsanix.interactor.impl;

import android.app.DatePickerDialog;
import android.content.Context;

import vn.rallerel.dc.velsanix.interactor.DatePickerInteractor;

/**
 * A date picker dialog that opens on the given date (month counted from 0) and tells the listener
 * the date chosen.
 */
public class DateInteractorImpl implements DatePickerInteractor {
    private final DatePickerDialog dialog;

    public DateInteractorImpl(Context context, int year, int month, int dayOfMonth,
                              DatePickerDialog.OnDateSetListener listener) {
        dialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);
    }

    @Override
    public void show() {
        dialog.show();
    }
}
