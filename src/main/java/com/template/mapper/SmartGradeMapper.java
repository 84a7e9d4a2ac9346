package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartGrade;

/**
 * <p>
 *  SmartGrade Mapper 接口
 * </p>
 *
 */
public interface SmartGradeMapper extends BaseMapper<SmartGrade> {
}
