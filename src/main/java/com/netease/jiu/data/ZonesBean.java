/*
 * Holds one zone record, and because it extends GenericJson, any JSON key without a matching field
 * is kept instead of dropped.
 */
package com.netease.jiu.data;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public class ZonesBean extends GenericJson {
	@Key
	public String postUserId;
	@Key
    public Integer zoneId;
	@Key
	public Long postDt;
    @Key
    public String modifyUserId;
    @Key
    public String name;
    @Key
    public Integer sn;
    @Key
    public Long modifyDt;
}
