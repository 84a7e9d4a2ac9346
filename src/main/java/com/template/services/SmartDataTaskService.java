/*
 * Service contract for data-exchange tasks. It covers the stored rows and paged queries, plus the
 * matching Quartz jobs, which QuartzJobUtils keys by task name. It also provides helpers for the
 * task form: the department list, sync-policy and exchange-type options, SQL testing, and table or
 * view lookup on a data source, whose request arrives as a JSON string.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartDataTask;
import com.template.model.result.PageUtils;

import java.util.Map;

/**
 * <p>
 *  数据源数据交换任务 服务类：返回的 Map 中 code "0" 成功，"1" 失败，msg 为提示或数据
 * </p>
 *
 */
public interface SmartDataTaskService extends IService<SmartDataTask> {

    Map<String, Object> insertSmartDataTask(SmartDataTask smartDataTask);

    Map<String, Object> updateSmartDataTaskById(SmartDataTask smartDataTask);

    PageUtils<SmartDataTask> queryPageSmartDataTasks(int currentPage, int pageCount, SmartDataTask smartDataTask);

    int deleteSmartDataTaskById(SmartDataTask smartDataTask);

    SmartDataTask getSmartById(int id);

    Map<String, Object> createJob(SmartDataTask smartDataTask);

    Map<String, Object> pauseJob(SmartDataTask smartDataTask);

    Map<String, Object> resumeJob(SmartDataTask smartDataTask);

    Map<String, Object> updateJob(SmartDataTask smartDataTask);

    Map<String, Object> deleteJob(SmartDataTask smartDataTask);

    Map<String, Object> runOnceJob(SmartDataTask smartDataTask);

    Map<String, Object> getDepart();

    Map<String, Object> getSyncPolicy();

    Map<String, Object> getExchangeType();

    Map<String, Object> testSql(String json);

    Map<String, Object> getTables(String json);

    Map<String, Object> getViews(String json);
}
