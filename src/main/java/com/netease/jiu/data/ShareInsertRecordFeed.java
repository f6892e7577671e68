/*
 * Top-level response listing ShareInsertRecordBean entries under data.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class ShareInsertRecordFeed extends AbstractFeed {
	@Key("data")
	public List<ShareInsertRecordBean> data;
}
