package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartDataSourceLog;

/**
 * <p>
 *  SmartDataSourceLog Mapper 接口
 * </p>
 *
 */
public interface SmartDataSourceLogMapper extends BaseMapper<SmartDataSourceLog> {
}
