/*
 * Pairs the view that receives the about-us text with the presenter that fetches it.
 */
package com.pririren.lcsh.ui.mine.aboutus;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class AboutUsContract {
    interface View extends BaseView {

        void abouts(String abouts);
    }

    interface Present extends BasePresenter<View> {

        void abouts();

    }

}
