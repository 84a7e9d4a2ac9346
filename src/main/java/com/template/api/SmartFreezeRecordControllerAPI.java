/*
 * Declares the REST contract for freeze records under /api/smartFreezeRecord, which an
 * implementing controller inherits along with its mapping and Swagger annotations. Writes take
 * JSON bodies checked by bean validation, and reads and deletes take query parameters. Besides
 * plain record create, edit, page and delete, it exposes a manual freeze, a page of the frozen
 * list and a thaw by id.
 */
package com.template.api;

import com.template.model.pojo.SmartFreezeRecord;
import com.template.model.request.insertFreezeRecordRequest;
import com.template.model.request.manualFreezingRequest;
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

@RequestMapping("/api/smartFreezeRecord")
@Api(tags = "SmartFreezeRecordControllerAPI", value = "冻结记录")
public interface SmartFreezeRecordControllerAPI {


    @PostMapping("/insertSmartFreezeRecord")
    @ApiOperation(value = "添加冻结记录",notes = "添加冻结记录数据",httpMethod = "POST")
    CommonResult insertSmartFreezeRecord(@Validated @RequestBody insertFreezeRecordRequest insertFreezeRecordRequest, BindingResult result);

    @PostMapping("/updateSmartFreezeRecordById")
    @ApiOperation(value = "编辑冻结记录数据",notes = "编辑冻结记录数据",httpMethod = "POST")
    CommonResult updateSmartFreezeRecordById(@Validated @RequestBody SmartFreezeRecord smartFreezeRecord, BindingResult result);

    @GetMapping("/queryPageSmartFreezeRecord")
    @ApiOperation(value = "冻结记录分页数据",notes = "冻结记录分页数据",httpMethod = "GET")
    CommonResult queryPageSmartFreezeRecords(@RequestParam int pageNum, @RequestParam int pageSize, String keyword);

    @GetMapping("/deleteSmartFreezeRecordById")
    @ApiOperation(value = "根据ID删除指定冻结记录",notes = "根据ID删除指定冻结记录",httpMethod = "GET")
    CommonResult deleteSmartFreezeRecordById(@RequestParam int id);

    @PostMapping("/manualFreezing")
    @ApiOperation(value = "手动冻结操作",notes = "手动冻结操作",httpMethod = "POST")
    CommonResult manualFreezing(@Validated @RequestBody manualFreezingRequest manualFreezingRequest, BindingResult result);

    @GetMapping("/queryPageFreezeRecord")
    @ApiOperation(value = "已冻结名单分页数据",notes = "已冻结名单分页数据",httpMethod = "GET")
    CommonResult queryPageFreezeRecord(@RequestParam int pageNum,@RequestParam int pageSize);

    @GetMapping("/thawFreezing")
    @ApiOperation(value = "手动解冻操作",notes = "手动解冻操作",httpMethod = "GET")
    CommonResult thawFreezing(@RequestParam int id);



}
