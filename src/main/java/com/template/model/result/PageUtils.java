/*
 * Copies a MyBatis-Plus page into a flat response object; the totals come from the count query
 * added by the pagination interceptor configured in TemplateApplication.
 */
package com.template.model.result;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * 分页结果
 * </p>
 */
@Data
public class PageUtils<T> {

    // 当前页数据
    private List<T> list;

    // 总记录数
    private long totalCount;

    // 每页记录数
    private long pageSize;

    // 当前页
    private long currPage;

    // 总页数
    private long totalPage;

    public PageUtils(IPage<T> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        this.pageSize = page.getSize();
        this.currPage = page.getCurrent();
        // 23 records with size 10 give totalPage 3.
        this.totalPage = page.getPages();
    }
}
