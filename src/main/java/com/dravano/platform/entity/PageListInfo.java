/*
 * Generic page of results holding one list of T items.
 */
package com.dravano.platform.entity;

import java.util.List;

/**
 * 分页列表
 */
public class PageListInfo<T> {

    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
