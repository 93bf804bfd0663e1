/*
 * Stand-in for CircleDialog com.mylhyl.circledialog.params.ButtonParams: a small replacement, not the library.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {

    public int textColor = 0xFF007AFF;
}
