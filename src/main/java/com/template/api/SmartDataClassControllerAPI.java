/*
 * Declares the HTTP contract for data source categories: create, edit, paged search by name and
 * delete by id. The create, edit and delete methods also receive the current HttpServletRequest,
 * giving the implementation the raw request alongside the bound values. The paged search is the
 * only method that receives no HttpServletRequest.
 */
package com.template.api;

import com.template.model.pojo.SmartDataClass;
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
@Api(tags = "SmartDataClassControllerAPI", value = "数据源类别")
public interface SmartDataClassControllerAPI {

    /**
     * 添加数据源类别
     * @param smartDataClass
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartDataClass")
    @ApiOperation(value = "添加数据源类别", notes = "添加数据源类别数据", httpMethod = "POST")
    CommonResult insertSmartDataClass(@Validated @RequestBody SmartDataClass smartDataClass, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 编辑数据源类别
     * @param smartDataClass
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateSmartDataClassById")
    @ApiOperation(value = "编辑数据源类别数据", notes = "编辑数据源类别数据", httpMethod = "POST")
    CommonResult updateSmartDataClassById(@Validated @RequestBody SmartDataClass smartDataClass, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 查找数据源类别数据
     * @param pageNum
     * @param pageSize
     * @param name
     * @return
     */
    @GetMapping("/queryPageSmartDataClass")
    @ApiOperation(value = "数据源类别分页数据", notes = "数据源类别分页数据", httpMethod = "GET")
    CommonResult queryPageSmartDataClass(@RequestParam int pageNum,
                                         @RequestParam int pageSize,
                                         String name);

    /**
     * 根据id删除数据源类别
     * @param id
     * @return
     */
    @GetMapping("/deleteSmartDataClassById")
    @ApiOperation(value = "根据ID删除指定数据源类别", notes = "根据ID删除指定数据源类别", httpMethod = "GET")
    CommonResult deleteSmartDataClassById(@RequestParam int id, HttpServletRequest httpServletRequest);

}
