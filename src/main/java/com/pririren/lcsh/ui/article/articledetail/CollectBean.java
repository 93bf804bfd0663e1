/*
 * Status payload. The activity treats is_collect 0 as not collected, and anything else as
 * collected.
 */
package com.pririren.lcsh.ui.article.articledetail;

public class CollectBean {

    private int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
