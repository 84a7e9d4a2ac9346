package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartDataTask;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * <p>
 *  数据源数据交换任务 Mapper 接口
 * </p>
 *
 */
public interface SmartDataTaskMapper extends BaseMapper<SmartDataTask> {

    // 其他任务中同名的任务
    @Select("SELECT * FROM smart_data_task WHERE tk_name = #{tkName} AND tk_id <> #{tkId}")
    List<SmartDataTask> isRepeatTaskName(SmartDataTask smartDataTask);

    // 修改是否启用及下次执行时间
    @Update("UPDATE smart_data_task SET tk_activation = #{tkActivation}, tk_next_exe_time = #{tkNextExeTime} WHERE tk_id = #{tkId}")
    int markTaskById(SmartDataTask smartDataTask);

    // 修改删除标记
    @Update("UPDATE smart_data_task SET tk_deleted = #{tkDeleted} WHERE tk_id = #{tkId}")
    int deleteMarkTaskById(SmartDataTask smartDataTask);
}
