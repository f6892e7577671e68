package com.netease.ad.response;

/**
 * Answer to a statistics post.
 */
public class SendStatisticInfoReponse extends AdResponse {
}
