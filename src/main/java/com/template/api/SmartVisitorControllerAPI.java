/*
 * Declares the REST contract for visitor appointments under /api/smartVisitor. Besides generic
 * create, edit, page and delete on SmartVisitor, it splits booking into a parent path and an
 * other-visitor path, each with its own validated request object. It also lists one user's
 * appointments filtered by status and sets the review status of a record through examineRecord.
 */
package com.template.api;

import com.template.model.pojo.SmartVisitor;
import com.template.model.request.otherAppointmentRequest;
import com.template.model.request.parentsAppointmentRequest;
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

@RequestMapping("/api/smartVisitor")
@Api(tags = "SmartVisitorControllerAPI", value = "访客预约")
public interface SmartVisitorControllerAPI{


    @PostMapping("/insertSmartVisitor")
    @ApiOperation(value = "添加访客预约",notes = "添加访客预约数据",httpMethod = "POST")
    CommonResult insertSmartVisitor(@Validated @RequestBody SmartVisitor smartVisitor, BindingResult result);

    @PostMapping("/updateSmartVisitorById")
    @ApiOperation(value = "编辑访客预约数据",notes = "编辑访客预约数据",httpMethod = "POST")
    CommonResult updateSmartVisitorById(@Validated @RequestBody SmartVisitor smartVisitor, BindingResult result);

    @GetMapping("/queryPageSmartVisitor")
    @ApiOperation(value = "访客预约分页数据",notes = "访客预约分页数据",httpMethod = "GET")
    CommonResult queryPageSmartVisitor(@RequestParam int pageNum, @RequestParam int pageSize, String keyword);

    @GetMapping("/deleteSmartVisitorById")
    @ApiOperation(value = "根据ID删除指定访客预约",notes = "根据ID删除指定访客预约",httpMethod = "GET")
    CommonResult deleteSmartVisitorById(@RequestParam int id);

    @PostMapping("/parentsAppointment")
    @ApiOperation(value = "学生家长预约",notes = "学生家长预约",httpMethod = "POST")
    CommonResult parentsAppointment(@Validated @RequestBody parentsAppointmentRequest request, BindingResult result);

    @PostMapping("/otherAppointment")
    @ApiOperation(value = "其他访客预约",notes = "其他访客预约",httpMethod = "POST")
    CommonResult otherAppointment(@Validated @RequestBody otherAppointmentRequest request, BindingResult result);

    @GetMapping("/appointmentPageRecord")
    @ApiOperation(value = "当前用户的预约记录",notes = "当前用户的预约记录",httpMethod = "GET")
    CommonResult appointmentPageRecord(@RequestParam int pageNum, @RequestParam int pageSize, @RequestParam int userId,@RequestParam int status);

    @GetMapping("/examineRecord")
    @ApiOperation(value = "访客记录审核",notes = "访客记录审核",httpMethod = "GET")
    CommonResult examineRecord(@RequestParam int id,@RequestParam int status) throws Exception;

}
