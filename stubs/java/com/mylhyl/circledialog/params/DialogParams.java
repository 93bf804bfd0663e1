/*
 * Stand-in for CircleDialog com.mylhyl.circledialog.params.DialogParams: a small replacement, not the library.
 */
package com.mylhyl.circledialog.params;

public class DialogParams {

    /** Window animation style resource; 0 keeps the default. */
    public int animStyle;
}
