package com.ixrevel.quit_tracker;

/**
 * Answer of a dialog with an Ok and a Cancel button. onOk carries the dialog's yes/no choice.
 */
public interface TwoButtonDialogListener {

    void onOk(boolean state);

    void onCancel();
}
