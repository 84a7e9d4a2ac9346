/*
 * MyBatis-Plus entity for smart_data_source holding one database's JDBC connection settings.
 * SmartDataSourceMapper.getDataSourceInfo reads the same four columns into
 * SmartDataSourceJobParams for scheduled jobs.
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
 * 数据源
 * </p>
 *
 */
@Data
@TableName("smart_data_source")
@ApiModel(value="SmartDataSource对象", description="数据源")
public class SmartDataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database's auto-increment when a row is inserted.
     */
    @ApiModelProperty(value = "数据源id")
    @TableId(value = "ds_id", type = IdType.AUTO)
    private Integer dsId;

    @ApiModelProperty(value = "连接地址")
    private String dsUrl;

    @ApiModelProperty(value = "用户名")
    private String dsUser;

    @ApiModelProperty(value = "密码")
    private String dsPassword;

    @ApiModelProperty(value = "驱动类")
    private String dsClsDriver;
}
