/*
 * Declares the HTTP contract for operation log entries: add one entry, or fetch a page of entries
 * filtered by a time window and by the fields of a sample log object. Both return a CommonResult.
 */
package com.template.api;

import com.template.model.pojo.SmartDataSourceLog;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Paths sit under /api/smartDataSourceLog. startTime and endTime are optional and arrive as raw
 * strings, null when omitted, so the implementation decides their format and how an open-ended
 * range is handled. The SmartDataSourceLog in the GET has no annotation and is filled from the
 * remaining query parameters. pageNum and pageSize are required.
 */
@RequestMapping("/api/smartDataSourceLog")
@Api(tags = "SmartDataSourceLogControllerAPI", value = "操作日志记录")
public interface SmartDataSourceLogControllerAPI {

    /**
     * 添加操作日志记录
     * @param smartDataSourceLog
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartDataSourceLog")
    @ApiOperation(value = "添加操作日志记录", notes = "添加操作日志记录数据", httpMethod = "POST")
    CommonResult insertSmartDataSourceLog(@Validated @RequestBody SmartDataSourceLog smartDataSourceLog, BindingResult bindingResult);


    /**
     * 查找数据源日志数据
     * @param pageNum
     * @param pageSize
     * @param startTime
     * @param endTime
     * @param smartDataSourceLog
     * @return
     */
    @GetMapping("/queryPageSmartDataSourceLog")
    @ApiOperation(value = "操作日志记录分页数据", notes = "操作日志记录分页数据", httpMethod = "GET")
    CommonResult queryPageSmartDataSourceLogs(@RequestParam int pageNum,
                                              @RequestParam int pageSize,
                                              @RequestParam(required = false) String startTime,
                                              @RequestParam(required = false) String endTime,
                                              SmartDataSourceLog smartDataSourceLog);

}
