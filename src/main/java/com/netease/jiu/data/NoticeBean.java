/*
 * Serializable notice carrying sender and recipient ids, comment fields and a nested ShareBean and
 * ProductBean, either of which may be null.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    /**
     * Fixed at 1; changing it makes previously serialized NoticeBean data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @Key
    public String fromUserId;
    @Key
    public String fromUserName;
    @Key
    public String refCommentId;
    @Key
    public String toUserId;
    @Key
    public String commentId;
    @Key
    public Integer refType;
    @Key
    public String refId;
    @Key
    public String content;
    @Key
    public Integer status;
    @Key
    public Long commentDt;
    @Key
    public String noticeId;
    @Key
    public String icon;
    @Key
    public String base;
    @Key
    public String firstImg;

    /**
     * Nested objects are parsed in full from the same JSON, so share and product stay null when
     * their keys are missing.
     */
    @Key
    public ShareBean share;

    @Key
    public ProductBean product;

}
