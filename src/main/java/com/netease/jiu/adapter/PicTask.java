package com.netease.jiu.adapter;

/**
 * A picture job of a share row. ShareAdapter keeps a slot for a pending one, which stays empty:
 * the rows' pictures are bound through ShareHandler.
 */
class PicTask {
}
