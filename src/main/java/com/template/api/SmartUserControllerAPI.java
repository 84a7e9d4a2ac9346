/*
 * Declares the REST contract for user accounts under /api/smartUser. It covers single create and
 * update through validated request objects, and moving several users to another department. It
 * also covers bulk import from an Excel file into a given department or from a zip file, paged
 * search and export filtered by department and keyword, deletion, account logoff, and lookup of
 * the visited students linked to a user.
 */
package com.template.api;

import com.template.model.request.changeDepartmentRequest;
import com.template.model.request.insertSmartUserRequest;
import com.template.model.request.updateSmartUserRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@RequestMapping("/api/smartUser")
@Api(tags = "SmartUserControllerAPI", value = "用户")
public interface SmartUserControllerAPI{


    @GetMapping("logoffAccount")
    @ApiOperation(value = "注销账号",notes = "注销账号",httpMethod = "GET")
    CommonResult logoffAccount(@RequestParam int userId);

    @PostMapping("changeDepartment")
    @ApiOperation(value = "移动多个用户到其他部门",notes = "移动多个用户到其他部门",httpMethod = "POST")
    CommonResult changeDepartment(@Validated @RequestBody changeDepartmentRequest request, BindingResult result);

    @PostMapping("importExcelUsers")
    @ApiOperation(value = "批量导入用户信息",notes = "批量导入用户信息",httpMethod = "POST")
    CommonResult importExcelUsers(@RequestParam("file") MultipartFile file,@RequestParam String departmentId)throws IOException;

    @PostMapping("importZipUsers")
    @ApiOperation(value = "批量导入",notes = "批量导入",httpMethod = "POST")
    CommonResult importZipUsers(@RequestParam("file") MultipartFile file)throws IOException;

    @PostMapping("/insertSmartUser")
    @ApiOperation(value = "添加用户",notes = "添加用户数据",httpMethod = "POST")
    CommonResult insertSmartUser(@Validated @RequestBody insertSmartUserRequest request, BindingResult result);

    @PostMapping("/updateSmartUserById")
    @ApiOperation(value = "编辑用户数据",notes = "编辑用户数据",httpMethod = "POST")
    CommonResult updateSmartUserById(@Validated @RequestBody updateSmartUserRequest request, BindingResult result);

    @GetMapping("/queryPageSmartUser")
    @ApiOperation(value = "用户分页数据",notes = "用户分页数据",httpMethod = "GET")
    CommonResult queryPageSmartUser(@RequestParam int pageNum, @RequestParam int pageSize, Integer departmentId,String keyword);

    @GetMapping("smartUserExport")
    @ApiOperation(value = "导出用户数据",notes = "导出用户数据",httpMethod = "GET")
    void smartUserExport(HttpServletResponse response,Integer departmentId,String keyword);

    @GetMapping("/deleteSmartUserById")
    @ApiOperation(value = "根据ID删除指定用户",notes = "根据ID删除指定用户",httpMethod = "GET")
    CommonResult deleteSmartUserById(@RequestParam int id);

    @GetMapping("/queryAffiliateUserById")
    @ApiOperation(value = "根据当前用户ID获取受访学生数据",notes = "根据当前用户ID获取受访学生数据",httpMethod = "GET")
    CommonResult queryAffiliateUserById(@RequestParam int userId);

}
