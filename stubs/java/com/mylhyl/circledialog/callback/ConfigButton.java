/*
 * Stand-in for CircleDialog com.mylhyl.circledialog.callback.ConfigButton: a small replacement, not the library.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public abstract class ConfigButton {

    public abstract void onConfig(ButtonParams params);
}
