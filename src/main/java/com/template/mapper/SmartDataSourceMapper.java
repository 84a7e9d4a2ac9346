package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartDataSource;
import com.template.model.pojo.SmartDataSourceJobParams;
import com.template.model.pojo.SmartDepartment;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * <p>
 *  数据源 Mapper 接口
 * </p>
 *
 */
public interface SmartDataSourceMapper extends BaseMapper<SmartDataSource> {

    // 数据源的连接参数
    @Select("SELECT ds_url, ds_user, ds_password, ds_cls_driver FROM smart_data_source WHERE ds_id = #{id}")
    SmartDataSourceJobParams getDataSourceInfo(Integer id);

    // 所有部门
    @Select("SELECT id, parent_id, name FROM smart_department")
    List<SmartDepartment> getDepart();
}
