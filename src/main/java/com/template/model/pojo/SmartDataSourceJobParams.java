/*
 * Serializable carrier for connection settings stored in a Quartz job's data map; DataExchangeJob
 * builds a DBUtil from it.
 */
package com.template.model.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 定时任务使用的数据源连接参数及SQL语句
 * </p>
 *
 */
@Data
public class SmartDataSourceJobParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dsUrl;

    private String dsUser;

    private String dsPassword;

    private String dsClsDriver;

    private String sql;
}
