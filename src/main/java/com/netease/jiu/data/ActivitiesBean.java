/*
 * One activity entry parsed from JSON; extending GenericJson keeps any keys that have no matching
 * field.
 */
package com.netease.jiu.data;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public class ActivitiesBean extends GenericJson {

    @Key
    public String activityId;
    @Key
    public String name;
    @Key
    public String url;
    @Key
    public Integer position; // 活动在列表位置
    /**
     * modifyDt and postDt arrive as Long numbers, while onlineDt and offlineDt below are kept as
     * strings.
     */
    @Key
    public Long modifyDt; // 修改时间
    @Key
    public Long postDt; // 发布时间
    @Key
    public Integer status; // 状态
    @Key
    public String onlineDt; // 上线时间
    @Key
    public String offlineDt; // 结束时间
    @Key
    public String htmlUrl; // 活动详情页面
}
