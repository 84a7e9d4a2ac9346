/*
 * Declares the HTTP contract for departments: create and edit through separate request types,
 * paged search by name, delete by id, and a tree query. Using insertDepartmentRequest and
 * updateDepartmentRequest rather than one entity lets create and edit carry different fields and
 * validation rules.
 */
package com.template.api;

import com.template.model.request.insertDepartmentRequest;
import com.template.model.request.updateDepartmentRequest;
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

@RequestMapping("/api/smartDepartment")
@Api(tags = "SmartDepartmentControllerAPI", value = "部门")
public interface SmartDepartmentControllerAPI {

    /**
     * 添加部门
     * @param insertDepartmentRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartDepartment")
    @ApiOperation(value = "添加部门", notes = "添加部门数据", httpMethod = "POST")
    CommonResult insertSmartDepartment(@Validated @RequestBody insertDepartmentRequest insertDepartmentRequest, BindingResult bindingResult);

    /**
     * 编辑部门
     * @param updateDepartmentRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateSmartDepartmentById")
    @ApiOperation(value = "编辑部门数据", notes = "编辑部门数据", httpMethod = "POST")
    CommonResult updateSmartDepartmentById(@Validated @RequestBody updateDepartmentRequest updateDepartmentRequest, BindingResult bindingResult);

    /**
     * 查找部门数据
     * @param pageNum
     * @param pageSize
     * @param name
     * @return
     */
    @GetMapping("/queryPageSmartDepartment")
    @ApiOperation(value = "部门分页数据", notes = "部门分页数据", httpMethod = "GET")
    CommonResult queryPageSmartDepartments(@RequestParam int pageNum,
                                           @RequestParam int pageSize,
                                           String name);

    /**
     * 根据id删除部门
     * @param id
     * @return
     */
    @GetMapping("/deleteSmartDepartmentById")
    @ApiOperation(value = "根据ID删除指定部门", notes = "根据ID删除指定部门", httpMethod = "GET")
    CommonResult deleteSmartDepartmentById(@RequestParam int id);

    /**
     * 查询部门树形结构数据
     * @param name
     * @return
     */
    @GetMapping("/queryDepartmentTree")
    @ApiOperation(value = "查询部门树形结构数据", notes = "查询部门树形结构数据", httpMethod = "GET")
    CommonResult queryDepartmentTree(String name);

}
