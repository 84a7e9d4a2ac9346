/*
 * Declares the HTTP contract for classes: create, edit, paged search by name, delete by id and an
 * unpaged list of all classes. Each method returns a CommonResult, and the implementing controller
 * inherits the routes and binding rules set here.
 */
package com.template.api;

import com.template.model.pojo.SmartClass;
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

@RequestMapping("/api/smartClass")
@Api(tags = "SmartClassControllerAPI", value = "班级")
public interface SmartClassControllerAPI {

    /**
     * 添加班级
     * @param smartClass
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartClass")
    @ApiOperation(value = "添加班级", notes = "添加班级数据", httpMethod = "POST")
    CommonResult insertSmartClass(@Validated @RequestBody SmartClass smartClass, BindingResult bindingResult);

    /**
     * 编辑班级
     * @param smartClass
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateSmartClassById")
    @ApiOperation(value = "编辑班级数据", notes = "编辑班级数据", httpMethod = "POST")
    CommonResult updateSmartClassById(@Validated @RequestBody SmartClass smartClass, BindingResult bindingResult);

    /**
     * 查找班级数据
     * @param pageNum
     * @param pageSize
     * @param name
     * @return
     */
    @GetMapping("/queryPageSmartClass")
    @ApiOperation(value = "班级分页数据", notes = "班级分页数据", httpMethod = "GET")
    CommonResult queryPageSmartClasss(@RequestParam int pageNum,
                                      @RequestParam int pageSize,
                                      String name);

    /**
     * 根据id删除班级
     * @param id
     * @return
     */
    @GetMapping("/deleteSmartClassById")
    @ApiOperation(value = "根据ID删除指定班级", notes = "根据ID删除指定班级", httpMethod = "GET")
    CommonResult deleteSmartClassById(@RequestParam int id);

    /**
     * 查找所有班级数据
     * @return
     */
    @GetMapping("/querySmartClasss")
    @ApiOperation(value = "班级集合列表数据", notes = "班级集合列表数据", httpMethod = "GET")
    CommonResult querySmartClasss();

}
