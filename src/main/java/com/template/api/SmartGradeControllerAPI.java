/*
 * Declares the REST contract for grades under /api/smartGrade. Insert and update take a validated
 * SmartGrade JSON body, paging and deletion take query parameters, and querySmartGrades returns
 * the whole list without paging. Implementing controllers pick up the paths and Swagger text from
 * these annotations.
 */
package com.template.api;

import com.template.model.pojo.SmartGrade;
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

@RequestMapping("/api/smartGrade")
@Api(tags = "SmartGradeControllerAPI", value = "年级")
public interface SmartGradeControllerAPI{


    @PostMapping("/insertSmartGrade")
    @ApiOperation(value = "添加年级",notes = "添加年级数据",httpMethod = "POST")
    CommonResult insertSmartGrade(@Validated @RequestBody SmartGrade smartGrade, BindingResult result);

    /**
     * Takes the same SmartGrade body as insert, so any validation constraints on that class apply
     * to both. No id parameter exists, so the record to change must be identified inside the body.
     */
    @PostMapping("/updateSmartGradeById")
    @ApiOperation(value = "编辑年级数据",notes = "编辑年级数据",httpMethod = "POST")
    CommonResult updateSmartGradeById(@Validated @RequestBody SmartGrade smartGrade, BindingResult result);

    @GetMapping("/queryPageSmartGrade")
    @ApiOperation(value = "年级分页数据",notes = "年级分页数据",httpMethod = "GET")
    CommonResult queryPageSmartGrades(@RequestParam int pageNum, @RequestParam int pageSize, String keyword);

    @GetMapping("/deleteSmartGradeById")
    @ApiOperation(value = "根据ID删除指定年级",notes = "根据ID删除指定年级",httpMethod = "GET")
    CommonResult deleteSmartGradeById(@RequestParam int id);

    @GetMapping("/querySmartGrades")
    @ApiOperation(value = "年级集合列表数据",notes = "年级集合列表数据",httpMethod = "GET")
    CommonResult querySmartGrades();


}
