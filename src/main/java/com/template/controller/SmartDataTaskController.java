/*
 * Exposes REST handlers for data-exchange tasks; each delegates to SmartDataTaskService and turns
 * its result into a CommonResult. Write operations share one flow: reject a request whose bean
 * validation failed, build an audit log entry from the servlet request, call the service, and only
 * when it reports code "0" mark the entry successful and save it before returning the service
 * message. Lookup handlers for departments, sync policies, exchange types, SQL tests, tables and
 * views pass the service map through with no validation or logging. Paging and soft deletion work
 * on typed results instead of the code/msg map.
 */
package com.template.controller;

import com.template.api.SmartDataTaskControllerAPI;
import com.template.common.utils.CommonUtil;
import com.template.common.utils.paramUtils;
import com.template.model.pojo.SmartDataSourceLog;
import com.template.model.pojo.SmartDataTask;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.services.SmartDataSourceLogService;
import com.template.services.SmartDataTaskService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

/**
* @Description: 数交中心-数据交换任务管理
*/
@RestController
public class SmartDataTaskController implements SmartDataTaskControllerAPI {

    /**
     * Performs scheduling, lookups and persistence; every handler's response is derived from what
     * this service returns.
     */
    @Autowired
    private SmartDataTaskService smartDataTaskService;

    /**
     * Stores audit entries; handlers call it only after the service reports success, so failed
     * attempts leave no log row.
     */
    @Autowired
    private SmartDataSourceLogService smartDataSourceLogService;

    /**
     * The service answers with a map whose "code" entry is a numeric string and whose "msg" entry
     * holds the payload or error text; "0" means success, and the other handlers branch on it the
     * same way.
     */
    @Override
    public CommonResult createJob(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        // Binding errors short-circuit before any log entry is built or the service is called, so
        // an invalid request touches nothing.
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        // The entry is built before the service call but saved only afterwards; its pipe-separated
        // text ends in the action keyword "create".
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("创建定时任务|【数据交换中心】→【数据源数据交换任务】|创建【定时任务】|create", httpServletRequest);
        Map<String, Object> result = smartDataTaskService.createJob(smartDataTask);
        // For example, code "0" sets status 1 and saves the entry, while any other code such as
        // "1" returns fail with the service message and the built entry is simply discarded.
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            // On success "msg" is passed on as an Object, so it may carry data rather than text;
            // on failure it is cast to String.
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult pauseJob(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("暂停定时任务|【数据交换中心】→【数据源数据交换任务】|暂停【定时任务】|pause", httpServletRequest);
        // Same validate, build log, call and branch flow as createJob; only the service method and
        // the keyword "pause" differ.
        Map<String, Object> result = smartDataTaskService.pauseJob(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult resumeJob(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("恢复定时任务|【数据交换中心】→【数据源数据交换任务】|恢复【定时任务】|resume", httpServletRequest);
        // Same flow as pauseJob, with the keyword "resume".
        Map<String, Object> result = smartDataTaskService.resumeJob(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult updateJob(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("更新定时任务|【数据交换中心】→【数据源数据交换任务】|更新【定时任务】|update", httpServletRequest);
        // Works on the scheduled job through updateJob, which is a separate service call from
        // updateSmartDataTaskById, the one that changes the stored task record.
        Map<String, Object> result = smartDataTaskService.updateJob(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult deleteJob(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("删除定时任务|【数据交换中心】→【数据源数据交换任务】|删除【定时任务】|delete", httpServletRequest);
        // Removes the job through the service's deleteJob; deleteSmartDataTaskById below instead
        // only flags the stored record.
        Map<String, Object> result = smartDataTaskService.deleteJob(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult runOnceJob(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("执行1次定时任务|【数据交换中心】→【数据源数据交换任务】|执行1次【定时任务】|runOnce", httpServletRequest);
        // Asks the service to execute the job once; logged with the keyword "runOnce" only when
        // the service returns code "0".
        Map<String, Object> result = smartDataTaskService.runOnceJob(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult getDepart() {
        // Read-only lookup: no validation and no audit entry, just the code check on the service
        // map.
        Map<String, Object> result = smartDataTaskService.getDepart();
        if (Integer.parseInt((String) result.get("code")) == 0) {
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult getSyncPolicy() {
        Map<String, Object> result = smartDataTaskService.getSyncPolicy();
        if (Integer.parseInt((String) result.get("code")) == 0) {
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult getExchangeType() {
        Map<String, Object> result = smartDataTaskService.getExchangeType();
        if (Integer.parseInt((String) result.get("code")) == 0) {
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult testSql(String json) {
        // The raw JSON string is handed to the service unparsed; any parsing and any connection
        // work happen there.
        Map<String, Object> result = smartDataTaskService.testSql(json);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult getTables(String json) {
        // Same pass-through as testSql; the JSON body goes to the service unchanged and only
        // "code" is inspected here.
        Map<String, Object> result = smartDataTaskService.getTables(json);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult getViews(String json) {
        Map<String, Object> result = smartDataTaskService.getViews(json);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult insertSmartDataTask(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("新增数据源数据交换任务|【数据交换中心】→【数据源数据交换任务】|新增【数据源数据交换任务】|create", httpServletRequest);
        // Stores a new task record; its log keyword is also "create", so only the description part
        // of the text tells it apart from createJob.
        Map<String, Object> result = smartDataTaskService.insertSmartDataTask(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult updateSmartDataTaskById(SmartDataTask smartDataTask, BindingResult bindingResult, HttpServletRequest httpServletRequest) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("更新数据源数据交换任务|【数据交换中心】→【数据源数据交换任务】|更新【数据源数据交换任务】|update", httpServletRequest);
        // Changes the stored task record and logs it with the keyword "update" on success.
        Map<String, Object> result = smartDataTaskService.updateSmartDataTaskById(smartDataTask);
        if (Integer.parseInt((String) result.get("code")) == 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok(result.get("msg"));
        }
        return CommonResult.fail((String) result.get("msg"));
    }

    @Override
    public CommonResult queryPageSmartDataTasks(int pageNum, int pageSize, SmartDataTask smartDataTask) {
        // The bound task acts as the filter; the page is returned as ok with no code check, since
        // the service returns PageUtils rather than a map.
        PageUtils<SmartDataTask> result = smartDataTaskService.queryPageSmartDataTasks(pageNum, pageSize, smartDataTask);
        return CommonResult.ok(result);
    }

    @Override
    public CommonResult deleteSmartDataTaskById(int id, HttpServletRequest httpServletRequest) {
        // The record is fetched first so that a missing id and an already flagged record each get
        // their own failure message.
        SmartDataTask smartDataTask = smartDataTaskService.getSmartById(id);
        if (smartDataTask == null) {
            return CommonResult.fail("当前数据不存在，删除失败！");
        }
        // A tkDeleted value of 1 marks deletion; for example, a second delete call on the same id
        // stops here instead of rewriting the row.
        if (smartDataTask.getTkDeleted() == 1) {
            return CommonResult.fail("当前数据已是标记为删除状态，删除失败！");
        }
        // The log entry is built only after both checks pass.
        SmartDataSourceLog smartDataSourceLog = CommonUtil.generateLog("标记为删除数据源数据交换任务|【数据交换中心】→【数据源数据交换任务】|标记为删除【数据源数据交换任务】|delete", httpServletRequest);
        // The flag is set on the fetched entity, which is then passed whole to the service; a row
        // count above zero counts as success.
        smartDataTask.setTkDeleted(1);
        int result = smartDataTaskService.deleteSmartDataTaskById(smartDataTask);
        if (result > 0) {
            smartDataSourceLog.setLogActionStatus(1);
            smartDataSourceLogService.insertSmartDataSourceLog(smartDataSourceLog);
            return CommonResult.ok("标记为删除状态成功");
        }
        return CommonResult.fail("标记为删除状态失败");
    }

}
