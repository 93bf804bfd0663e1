/*
 * Pairs the screen and its presenter. Presenter methods start requests, and the matching View
 * methods are called once a request succeeds.
 */
package com.pririren.lcsh.ui.article.articledetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class ArticleDetailContract {
    interface View extends BaseView{
        void commentArticle();
        void toCollect();
        void getArticleCollectionStatus(CollectBean bean);
        void shareSuccessCallback();
    }

    /**
     * Each request method has a View callback of the same name, except that status data arrives as
     * a CollectBean.
     */
    interface Presenter extends BasePresenter<View>{
        void commentArticle(String article_id,String content);
        void toCollect(String article_id, int action);
        void getArticleCollectionStatus(String id);
        void shareSuccessCallback(int type,String resourcesId);
    }
}
