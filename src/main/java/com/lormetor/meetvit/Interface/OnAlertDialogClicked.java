/*
 * Receives the button choice from showYesNoAlert, with one method per button, called after the
 * dialog is dismissed.
 */
package com.lormetor.meetvit.Interface;

public interface OnAlertDialogClicked {

    void onPositiveClicked();
    void onNagativeClicked();
}
