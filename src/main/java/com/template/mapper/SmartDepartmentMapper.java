package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartDepartment;

/**
 * <p>
 *  SmartDepartment Mapper 接口
 * </p>
 *
 */
public interface SmartDepartmentMapper extends BaseMapper<SmartDepartment> {
}
