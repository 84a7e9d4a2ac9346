/*
 * Adds one data-source operation log row through the injected mapper and returns the mapper's
 * affected-row count.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartDataSourceLogMapper;
import com.template.model.pojo.SmartDataSourceLog;
import com.template.services.SmartDataSourceLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  数据源操作日志 服务实现类
 * </p>
 *
 */
@Service
public class SmartDataSourceLogServiceImpl extends ServiceImpl<SmartDataSourceLogMapper, SmartDataSourceLog> implements SmartDataSourceLogService {

    @Autowired
    private SmartDataSourceLogMapper smartDataSourceLogMapper;

    // 增加日志
    @Override
    public int insertSmartDataSourceLog(SmartDataSourceLog smartDataSourceLog) {
        // The count comes straight from the mapper, and nothing here fills in any field, so the
        // caller must set every column the log needs before calling.
        return smartDataSourceLogMapper.insert(smartDataSourceLog);
    }
}
