/*
 * MyBatis-Plus entity for smart_data_task, one row per data-exchange task. Its name keys the
 * Quartz job and trigger, and tkSql runs on the source data source. tkDestTable receives the rows,
 * tkSyncPolicy chooses clearing or REPLACE, and tkCron, when set, drives the schedule.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 数据源数据交换任务
 * </p>
 *
 */
@Data
@TableName("smart_data_task")
@ApiModel(value="SmartDataTask对象", description="数据源数据交换任务")
public class SmartDataTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "任务id")
    @TableId(value = "tk_id", type = IdType.AUTO)
    private Integer tkId;

    /**
     * Serves as the Quartz job and trigger key; SmartDataTaskMapper.isRepeatTaskName finds other
     * rows that already use the name.
     */
    @ApiModelProperty(value = "任务名称")
    private String tkName;

    @ApiModelProperty(value = "部门id")
    private Integer tkDtId;

    /**
     * DataExchangeJob treats only 2 specially, so 0 and 1 both write with REPLACE.
     */
    @ApiModelProperty(value = "同步策略：0插入更新，1更新标记，2清空插入")
    private Integer tkSyncPolicy;

    @ApiModelProperty(value = "来源数据源id")
    private Integer tkDsIdSource;

    @ApiModelProperty(value = "交换方式：0自定义SQL语句，1数据视图，2数据表")
    private Integer tkExchangeType;

    /**
     * Run unchanged on the source; its column labels become the destination column names.
     */
    @ApiModelProperty(value = "数据来源SQL语句")
    private String tkSql;

    @ApiModelProperty(value = "目标数据源id")
    private Integer tkDsIdDestination;

    /**
     * Placed as given into the generated DELETE and INSERT/REPLACE statements.
     */
    @ApiModelProperty(value = "目标数据表")
    private String tkDestTable;

    @ApiModelProperty(value = "交换服务器：1指定服务器")
    private Integer tkExchangeServer;

    @ApiModelProperty(value = "指定服务器id")
    private Integer tkExchangeServerId;

    @ApiModelProperty(value = "运行参数配置：1手动配置")
    private Integer tkOptCfgAutoManual;

    @ApiModelProperty(value = "运行参数配置：记录数")
    private Integer tkOptCfgRsNum;

    @ApiModelProperty(value = "运行参数配置：线程数")
    private Integer tkOptCfgThreadsNum;

    @ApiModelProperty(value = "是否记录错误数据")
    private Integer tkRsIncorrectData;

    @ApiModelProperty(value = "来源数据源字符集")
    private String tkDsSourceCharset;

    @ApiModelProperty(value = "目标数据源字符集")
    private String tkDsDestinationCharset;

    @ApiModelProperty(value = "手动或定时执行：0定时，1手动")
    private Integer tkManualOrAuto;

    @ApiModelProperty(value = "执行方式：0间隔执行，1定点执行，2每天，3每周，4每月")
    private Integer tkExeType;

    @ApiModelProperty(value = "重复时间")
    private String tkRepetTime;

    /**
     * A blank value makes the job manual, with no trigger; an expression with no future fire time
     * is rejected at create and update.
     */
    @ApiModelProperty(value = "Cron 表达式")
    private String tkCron;

    @ApiModelProperty(value = "任务描述")
    private String tkDescrition;

    @ApiModelProperty(value = "是否启用：1启用，0未启用")
    private Integer tkActivation;

    /**
     * Stored as text; QuartzJobUtils.getNextExeTime produces this yyyy-MM-dd HH:mm:ss form, and
     * markTaskById writes it together with tkActivation.
     */
    @ApiModelProperty(value = "下次执行时间")
    private String tkNextExeTime;

    /**
     * Changed by deleteMarkTaskById, so marked rows remain in the table.
     */
    @ApiModelProperty(value = "是否标记为删除：1是，0否")
    private Integer tkDeleted;
}
