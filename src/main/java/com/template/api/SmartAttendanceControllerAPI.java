/*
 * Declares the HTTP contract for attendance records: create, edit, paged search and delete by id,
 * each answering with a CommonResult. Spring MVC applies these mappings to the controller that
 * implements the interface, so routes and binding rules are set here and inherited there.
 */
package com.template.api;

import com.template.model.pojo.SmartAttendance;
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

@RequestMapping("/api/smartAttendance")
@Api(tags = "SmartAttendanceControllerAPI", value = "考勤")
public interface SmartAttendanceControllerAPI {

    /**
     * 添加考勤
     * @param smartAttendance
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartAttendance")
    @ApiOperation(value = "添加考勤", notes = "添加考勤数据", httpMethod = "POST")
    CommonResult insertSmartAttendance(@Validated @RequestBody SmartAttendance smartAttendance, BindingResult bindingResult);

    /**
     * 编辑考勤
     * @param smartAttendance
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateSmartAttendanceById")
    @ApiOperation(value = "编辑考勤数据", notes = "编辑考勤数据", httpMethod = "POST")
    CommonResult updateSmartAttendanceById(@Validated @RequestBody SmartAttendance smartAttendance, BindingResult bindingResult);

    /**
     * 查找考勤数据
     * @param pageNum
     * @param pageSize
     * @param userName
     * @return
     */
    @GetMapping("/queryPageSmartAttendance")
    @ApiOperation(value = "考勤分页数据", notes = "考勤分页数据", httpMethod = "GET")
    CommonResult queryPageSmartAttendances(@RequestParam int pageNum,
                                           @RequestParam int pageSize,
                                           String userName);

    /**
     * 根据id删除考勤
     * @param id
     * @return
     */
    @GetMapping("/deleteSmartAttendanceById")
    @ApiOperation(value = "根据ID删除指定考勤", notes = "根据ID删除指定考勤", httpMethod = "GET")
    CommonResult deleteSmartAttendanceById(@RequestParam int id);

}
