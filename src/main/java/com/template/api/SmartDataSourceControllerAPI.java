/*
 * Declares the HTTP contract for data sources: create, test a connection, edit, paged search and
 * delete by id. The connection test takes the same validated SmartDataSource body as create and
 * edit but no request object. The paged search binds a SmartDataSource from query parameters, so
 * each of its fields can act as a filter.
 */
package com.template.api;

import com.template.model.pojo.SmartDataSource;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping("/api/smartDataClass")
@Api(tags = "SmartDataClassControllerAPI", value = "数据源")
public interface SmartDataSourceControllerAPI {

    /**
     * 添加数据源
     * @param smartDataSource
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartDataSource")
    @ApiOperation(value = "添加数据源", notes = "添加数据源数据", httpMethod = "POST")
    CommonResult insertSmartDataSource(@Validated @RequestBody SmartDataSource smartDataSource, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 校验连接
     * @param smartDataSource
     * @param bindingResult
     * @return
     */
    @PostMapping("/vcoSmartDataSource")
    @ApiOperation(value = "测试数据源连接有效性", notes = "测试数据源连接有效性", httpMethod = "POST")
    CommonResult vcoSmartDataSource(@Validated @RequestBody SmartDataSource smartDataSource, BindingResult bindingResult);

    /**
     * 编辑数据源
     * @param smartDataSource
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateSmartDataSourceById")
    @ApiOperation(value = "编辑数据源数据", notes = "编辑数据源数据", httpMethod = "POST")
    CommonResult updateSmartDataSourceById(@Validated @RequestBody SmartDataSource smartDataSource, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 查找数据源数据
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GetMapping("/queryPageSmartDataSource")
    @ApiOperation(value = "数据源分页数据", notes = "数据源分页数据", httpMethod = "GET")
    CommonResult queryPageSmartDataSources(@RequestParam int pageNum,
                                           @RequestParam int pageSize,
                                           SmartDataSource smartDataSource);

    /**
     * 根据id删除数据源
     * @param id
     * @return
     */
    @GetMapping("/deleteSmartDataSourceById")
    @ApiOperation(value = "根据ID删除指定数据源", notes = "根据ID删除指定数据源", httpMethod = "GET")
    CommonResult deleteSmartDataSourceById(@RequestParam int id, HttpServletRequest httpServletRequest);

}
