/*
 * Comment record parsed from JSON; the reply list nests further CommentBean entries, so comments
 * can form a tree.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class CommentBean {
    @Key
    public String commentId;
    @Key
    public String userId;
    @Key
    public String userName;
    @Key
    public Integer refType;
    @Key
    public String refId;
    @Key
    public String content;
    /**
     * commentDt and modifyDt are boxed Long values, so they stay null when the key is absent.
     */
    @Key
    public Long commentDt;
    @Key
    public Long modifyDt;
    @Key
    public Integer status;
    @Key
    public String name;

    @Key
    public String refCommentId;

    @Key
    public String modifyUserId;

    @Key
    public String icon;

    @Key
    public String nickName;

    @Key
    public List<CommentBean> reply;
}
