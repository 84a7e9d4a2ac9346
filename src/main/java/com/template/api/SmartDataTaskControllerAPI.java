/*
 * Declares the HTTP contract for data-exchange tasks in three groups: scheduled-job lifecycle
 * calls (create, pause, resume, update, delete, run once), lookup lists for departments, sync
 * policies and exchange types, and database probes that test SQL or list tables and views. It also
 * declares plain record CRUD for task rows with a paged search. Lifecycle and record calls receive
 * a validated SmartDataTask and the current HttpServletRequest, while the probes take the request
 * body as one unparsed string.
 */
package com.template.api;

import com.template.model.pojo.SmartDataTask;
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

@RequestMapping("/api/smartDataTask")
@Api(tags = "SmartDataTaskControllerAPI", value = "操作记录")
public interface SmartDataTaskControllerAPI {

    /**
     * 创建定时任务
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/createJob")
    @ApiOperation(value = "创建定时任务", notes = "创建定时任务", httpMethod = "POST")
    CommonResult createJob(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 暂停定时任务
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/pauseJob")
    @ApiOperation(value = "暂定定时任务", notes = "暂停定时任务", httpMethod = "POST")
    CommonResult pauseJob(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 恢复定时任务
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/resumeJob")
    @ApiOperation(value = "恢复定时任务", notes = "恢复定时任务", httpMethod = "POST")
    CommonResult resumeJob(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 修改定时任务
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateJob")
    @ApiOperation(value = "修改定时任务", notes = "修改定时任务", httpMethod = "POST")
    CommonResult updateJob(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 删除定时任务
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/deleteJob")
    @ApiOperation(value = "修改定时任务", notes = "修改定时任务", httpMethod = "POST")
    CommonResult deleteJob(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 运行一次定时任务
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/runOnceJob")
    @ApiOperation(value = "运行一次定时任务", notes = "运行一次定时任务", httpMethod = "POST")
    CommonResult runOnceJob(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 获取部门
     * @return
     */
    @GetMapping("/getDepart")
    @ApiOperation(value = "获取部门", notes = "获取部门", httpMethod = "GET")
    CommonResult getDepart();

    /**
     * 获取同步策略
     * @return
     */
    @GetMapping("/getSyncPolicy")
    @ApiOperation(value = "同步策略", notes = "同步策略", httpMethod = "GET")
    CommonResult getSyncPolicy();

    /**
     * 获取交换方式
     * @return
     */
    @GetMapping("/getExchangeType")
    @ApiOperation(value = "交换方式", notes = "交换方式", httpMethod = "GET")
    CommonResult getExchangeType();

    /**
     * 测试sql
     * @param smartDataTaskDto
     * @return
     */
    @PostMapping("/testSql")
    @ApiOperation(value = "测试sql", notes = "测试sql", httpMethod = "POST")
    CommonResult testSql(@RequestBody String smartDataTaskDto);

    /**
     * 查询表
     * @param smartDataSourceDto
     * @return
     */
    @PostMapping("/getTables")
    @ApiOperation(value = "根据数据源获取所有的表", notes = "根据数据源获取所有的表", httpMethod = "POST")
    CommonResult getTables(@RequestBody String smartDataSourceDto);

    /**
     * 查询视图
     * @param smartDataSourceDto
     * @return
     */
    @PostMapping("/getViews")
    @ApiOperation(value = "根据数据源获取所有的表", notes = "根据数据源获取所有的表", httpMethod = "POST")
    CommonResult getViews(@RequestBody String smartDataSourceDto);

    /**
     * 添加数据源任务管理
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/insertSmartDataTask1")
    @ApiOperation(value = "添加数据源任务管理数据", notes = "添加数据源任务管理数据", httpMethod = "POST")
    CommonResult insertSmartDataTask(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 编辑数据源任务管理
     * @param smartDataTask
     * @param httpServletRequest
     * @param bindingResult
     * @return
     */
    @PostMapping("/updateSmartDataTaskById")
    @ApiOperation(value = "编辑数据源任务管理数据", notes = "编辑数据源任务管理数据", httpMethod = "POST")
    CommonResult updateSmartDataTaskById(@Validated @RequestBody SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest);

    /**
     * 查找数据源任务管理数据
     * @param pageNum
     * @param pageSize
     * @param smartDataTask
     * @return
     */
    @GetMapping("/queryPageSmartDataTask")
    @ApiOperation(value = "数据源任务管理分页数据", notes = "数据源任务管理分页数据", httpMethod = "GET")
    CommonResult queryPageSmartDataTasks(@RequestParam int pageNum,
                                         @RequestParam int pageSize,
                                         SmartDataTask smartDataTask);

    /**
     * 根据id删除数据源任务管理
     * @param id
     * @return
     */
    @GetMapping("/deleteSmartDataTaskById")
    @ApiOperation(value = "根据ID删除数据源任务数据", notes = "根据ID删除数据源任务数据", httpMethod = "GET")
    CommonResult deleteSmartDataTaskById(@RequestParam int id, HttpServletRequest httpServletRequest);

}
