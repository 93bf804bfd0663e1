/*
 * Stand-in for CircleDialog com.mylhyl.circledialog.callback.ConfigDialog: a small replacement, not the library.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public abstract class ConfigDialog {

    public abstract void onConfig(DialogParams params);
}
