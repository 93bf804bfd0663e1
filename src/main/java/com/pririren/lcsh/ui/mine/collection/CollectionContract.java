/*
 * Defines the list screen's callbacks and the presenter calls that feed them. The two paged loads
 * return CollectionBean lists, while the callbacks for toCollect and del carry no data.
 */
package com.pririren.lcsh.ui.mine.collection;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class CollectionContract {
    interface View extends BaseView {

        void getMyCollection(List<CollectionBean> collectionBeanList);

        void getWatchingHistory(List<CollectionBean> collectionBeanList);

        void toCollect();

        void del();
    }

    interface Present extends BasePresenter<View> {
        void getMyCollection(int page, int type);

        void getWatchingHistory(int page, int type);

        void toCollect(String course_id, int topic_type, int type);

        void del(String course_id);
    }

}
