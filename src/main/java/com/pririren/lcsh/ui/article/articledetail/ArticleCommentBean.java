/*
 * Holds one comment for display: the commenter's head_pic and nick_name and the comment content,
 * all plain strings that stay null until set.
 */
package com.pririren.lcsh.ui.article.articledetail;

public class ArticleCommentBean {

    private String head_pic;
    private String nick_name;
    private String content;

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
