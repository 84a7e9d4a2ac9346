/*
 * Saves data-source operation log records, such as those built by CommonUtil.generateLog, on top
 * of the generic MyBatis-Plus IService.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartDataSourceLog;

/**
 * <p>
 *  数据源操作日志 服务类
 * </p>
 *
 */
public interface SmartDataSourceLogService extends IService<SmartDataSourceLog> {

    int insertSmartDataSourceLog(SmartDataSourceLog smartDataSourceLog);
}
