/*
 * Contract for the article list screen: the presenter can fetch a page of articles or of the
 * user's collection, and both deliver to the view's getArticleList.
 */
package com.pririren.lcsh.ui.article;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class ArticleContract {

    interface View extends BaseView {
        void getArticleList(List<ArticleBean> articleBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void getArticleList( int page);

        void getMyCollection(int page, int type);
    }

}
