CREATE TABLE IF NOT EXISTS smart_department (
    id INT NOT NULL AUTO_INCREMENT COMMENT '部门id',
    parent_id INT NOT NULL DEFAULT 0 COMMENT '上级部门id，0为根部门',
    name VARCHAR(64) NOT NULL COMMENT '部门名称',
    PRIMARY KEY (id)
) COMMENT '部门';

CREATE TABLE IF NOT EXISTS smart_grade (
    id INT NOT NULL AUTO_INCREMENT COMMENT '年级id',
    name VARCHAR(64) NOT NULL COMMENT '年级名称',
    PRIMARY KEY (id)
) COMMENT '年级';

CREATE TABLE IF NOT EXISTS smart_data_source (
    ds_id INT NOT NULL AUTO_INCREMENT COMMENT '数据源id',
    ds_url VARCHAR(512) NOT NULL COMMENT '连接地址',
    ds_user VARCHAR(64) COMMENT '用户名',
    ds_password VARCHAR(128) COMMENT '密码',
    ds_cls_driver VARCHAR(128) NOT NULL COMMENT '驱动类',
    PRIMARY KEY (ds_id)
) COMMENT '数据源';

CREATE TABLE IF NOT EXISTS smart_data_task (
    tk_id INT NOT NULL AUTO_INCREMENT COMMENT '任务id',
    tk_name VARCHAR(32) NOT NULL COMMENT '任务名称',
    tk_dt_id INT COMMENT '部门id',
    tk_sync_policy INT COMMENT '同步策略：0插入更新，1更新标记，2清空插入',
    tk_ds_id_source INT COMMENT '来源数据源id',
    tk_exchange_type INT COMMENT '交换方式：0自定义SQL语句，1数据视图，2数据表',
    tk_sql TEXT COMMENT '数据来源SQL语句',
    tk_ds_id_destination INT COMMENT '目标数据源id',
    tk_dest_table VARCHAR(128) COMMENT '目标数据表',
    tk_exchange_server INT COMMENT '交换服务器：1指定服务器',
    tk_exchange_server_id INT COMMENT '指定服务器id',
    tk_opt_cfg_auto_manual INT COMMENT '运行参数配置：1手动配置',
    tk_opt_cfg_rs_num INT COMMENT '运行参数配置：记录数',
    tk_opt_cfg_threads_num INT COMMENT '运行参数配置：线程数',
    tk_rs_incorrect_data INT COMMENT '是否记录错误数据',
    tk_ds_source_charset VARCHAR(32) COMMENT '来源数据源字符集',
    tk_ds_destination_charset VARCHAR(32) COMMENT '目标数据源字符集',
    tk_manual_or_auto INT COMMENT '手动或定时执行：0定时，1手动',
    tk_exe_type INT COMMENT '执行方式：0间隔执行，1定点执行，2每天，3每周，4每月',
    tk_repet_time VARCHAR(64) COMMENT '重复时间',
    tk_cron VARCHAR(64) COMMENT 'Cron 表达式',
    tk_descrition VARCHAR(255) COMMENT '任务描述',
    tk_activation INT NOT NULL DEFAULT 0 COMMENT '是否启用：1启用，0未启用',
    tk_next_exe_time DATETIME COMMENT '下次执行时间',
    tk_deleted INT NOT NULL DEFAULT 0 COMMENT '是否标记为删除：1是，0否',
    tk_update_time TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (tk_id)
) COMMENT '数据源数据交换任务';

CREATE TABLE IF NOT EXISTS smart_data_source_log (
    log_id INT NOT NULL AUTO_INCREMENT COMMENT '主键id',
    log_action_name VARCHAR(128) COMMENT '操作名称',
    log_action_host VARCHAR(64) COMMENT '操作主机ip',
    log_action_people VARCHAR(64) COMMENT '操作人',
    log_action_module VARCHAR(128) COMMENT '操作模块',
    log_action_business VARCHAR(128) COMMENT '业务名称',
    log_action_remote VARCHAR(64) COMMENT '操作人ip',
    log_action_class VARCHAR(32) COMMENT '操作类型：select login update delete create等',
    log_action_status INT COMMENT '操作状态：1成功，0失败',
    log_action_create_time DATETIME COMMENT '操作日志创建时间',
    PRIMARY KEY (log_id)
) COMMENT '数据源操作日志';
