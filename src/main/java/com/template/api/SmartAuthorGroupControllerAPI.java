/*
 * Declares the HTTP contract for permission groups: create and edit from a free-form JSON body,
 * look up by user id, and delete by id, each returning a CommonResult. Both write methods declare
 * ParseException, so a parse failure inside the implementation propagates to Spring's exception
 * handling rather than becoming a CommonResult.
 */
package com.template.api;

import com.alibaba.fastjson.JSONObject;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping("/api/smartAuthorGroup")
@Api(tags = "SmartAuthorGroupControllerAPI", value = "权限组")
public interface SmartAuthorGroupControllerAPI {

    /**
     * 创建权限组
     * @param smartAuthorGroup
     * @param userId
     * @return
     */
    @RequestMapping("/insertSmartAuthorGroup")
    @ApiOperation(value = "添加权限组", notes = "添加权限组数据", httpMethod = "POST")
    CommonResult insertSmartAuthorGroup(@Validated @RequestBody JSONObject smartAuthorGroup, Integer userId) throws ParseException;

    /**
     * 编辑权限组
     * @param smartAuthorGroup
     * @param userId
     * @return
     */
    @RequestMapping("/updateSmartAuthorGroup")
    @ApiOperation(value = "编辑权限组数据", notes = "编辑权限组数据", httpMethod = "POST")
    CommonResult updateSmartAuthorGroup(@Validated @RequestBody JSONObject smartAuthorGroup, Integer userId) throws ParseException;


    /**
     * 查找权限组数据
     * @param userId
     * @return
     */
    @RequestMapping("/querySmartAuthorGroup")
    @ApiOperation(value = "权限组分页数据", notes = "权限组分页数据", httpMethod = "GET")
    CommonResult querySmartAuthorGroup(@RequestParam Integer userId);


    /**
     * 根据id删除权限组
     * @param id
     * @return
     */
    @RequestMapping("/deleteSmartAuthorGroupById")
    @ApiOperation(value = "根据ID删除指定权限组", notes = "根据ID删除指定权限组", httpMethod = "GET")
    CommonResult deleteSmartAuthorGroupById(@RequestParam int id);

}
