/*
 * Manages data-sync task records and their Quartz schedules. Insert and update check the submitted
 * fields one at a time, stop at the first problem, and return a map whose "code" is "1" for
 * failure or "0" for success, with the text or payload under "msg". Before writing, they look for
 * duplicates with MyBatis-Plus query wrappers. Update also turns the readable repeat time into a
 * Quartz cron string through generateCron and stores it. The job methods first find the stored
 * task by name through TaskNameValidator, then call QuartzJobUtils with the injected scheduler.
 * Create and delete then record activation and next run time through
 * updateSmartDataTaskActivation. testSql, getTables and getViews open a JDBC connection to a
 * stored data source through DBUtil.
 */
package com.template.services.impl;

import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.common.utils.CommonUtil;
import com.template.common.utils.DBUtil;
import com.template.common.utils.QuartzJobUtils;
import com.template.mapper.SmartDataSourceMapper;
import com.template.mapper.SmartDataTaskMapper;
import com.template.model.pojo.SmartDataSource;
import com.template.model.pojo.SmartDataSourceJobParams;
import com.template.model.pojo.SmartDataTask;
import com.template.model.pojo.SmartDepartment;
import com.template.model.result.PageUtils;
import com.template.services.SmartDataTaskService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SmartDataTaskServiceImpl extends ServiceImpl<SmartDataTaskMapper, SmartDataTask> implements SmartDataTaskService {

    // 注入Mapper
    @Autowired
    private SmartDataTaskMapper smartDataTaskMapper;

    // 注入数据源Mapper
    @Autowired
    private SmartDataSourceMapper smartDataSourceMapper;

    // 注入 SpringBoot 中配置好的定时器
    @Autowired
    private Scheduler scheduler;
    
    // 增加数据
    @Override
    public Map<String, Object> insertSmartDataTask(SmartDataTask smartDataTask) {
        // 数据验证
        if (smartDataTask.getTkName() == null) {
            // Null is rejected first, so the format check and the duplicate-name query below
            // always receive a name.
            return CommonUtil.getReturnMap("1", "【任务名称】不能为空！");
        }

        // 判断任务名称格式是否正确
        if (!CommonUtil.checkStrByRegx("^[a-zA-Z0-9]{5,32}$", smartDataTask.getTkName())) {
            // Only ASCII letters and digits are allowed, 5 to 32 characters long: "task01" passes,
            // while "ab" (too short) and "my-task" (hyphen) fail.
            return CommonUtil.getReturnMap("1", "【任务名称】只能包含字母、数字，且长度为5-32位！");
        }

        // 判断是否任务重名
        QueryWrapper<SmartDataTask> queryWrapper = new QueryWrapper<>();
        // The condition is always true here because a null name has already returned, so this is a
        // plain equality filter on tk_name.
        queryWrapper.eq(smartDataTask.getTkName() != null, "tk_name", smartDataTask.getTkName());
        // selectOne expects at most one matching row, and the uniqueness check relies on that. Any
        // existing task with this exact name blocks the insert.
        SmartDataTask sdt = smartDataTaskMapper.selectOne(queryWrapper);
        if (sdt != null) {
            return CommonUtil.getReturnMap("1", "任务名有重名！");
        }

        // The required-field checks run in a fixed order, and the caller sees only the first
        // missing field's message.
        if (smartDataTask.getTkDtId() == null) {
            return CommonUtil.getReturnMap("1", "【部门id】不能为空！");
        }
        if (smartDataTask.getTkSyncPolicy() == null) {
            return CommonUtil.getReturnMap("1", "【同步策略】不能为空！");
        }
        if (smartDataTask.getTkDsIdSource() == null) {
            return CommonUtil.getReturnMap("1", "【来源数据源id】不能为空！");
        }
        // The source id must point to an existing data source row. Only its existence matters
        // here; the loaded row is not used further.
        SmartDataSource smartDataSource = smartDataSourceMapper.selectById(smartDataTask.getTkDsIdSource());
        if (smartDataSource == null) {
            return CommonUtil.getReturnMap("1", "选择的【来源数据源】不存在！");
        }
        if (smartDataTask.getTkExchangeType() == null) {
            return CommonUtil.getReturnMap("1", "【交换方式】不能为空！");
        }
        if (smartDataTask.getTkSql() == null) {
            return CommonUtil.getReturnMap("1", "【自定义SQL语句】不能为空！");
        }
        if (smartDataTask.getTkDsIdDestination() == null) {
            return CommonUtil.getReturnMap("1", "【目标数据源id】不能为空！");
        }
        // The same variable is reused for the destination lookup, which again only checks that the
        // row exists.
        smartDataSource = smartDataSourceMapper.selectById(smartDataTask.getTkDsIdDestination());
        if (smartDataSource == null) {
            return CommonUtil.getReturnMap("1", "选择的【目标数据源】不存在！");
        }
        if (smartDataTask.getTkDestTable() == null) {
            return CommonUtil.getReturnMap("1", "【目标数据表】不能为空！");
        }
        if (smartDataTask.getTkExchangeServer() == null) {
            return CommonUtil.getReturnMap("1", "【交换服务器】不能为空！");
        }
        // Only server mode 1 needs an explicit server id. Other values pass without one.
        if (smartDataTask.getTkExchangeServer() == 1) {
            if (smartDataTask.getTkExchangeServerId() == null) {
                return CommonUtil.getReturnMap("1", "【指定服务器id】不能为空！");
            }
        }
        if (smartDataTask.getTkOptCfgAutoManual() == null) {
            return CommonUtil.getReturnMap("1", "【运行参数配置】不能为空！");
        }
        // Mode 1 of the run-parameter setting requires both the record count and the thread count.
        // Any other mode skips these two checks.
        if (smartDataTask.getTkOptCfgAutoManual() == 1) {
            if (smartDataTask.getTkOptCfgRsNum() == null) {
                return CommonUtil.getReturnMap("1", "【运行参数配置：记录数】不能为空！");
            }
            if (smartDataTask.getTkOptCfgThreadsNum() == null) {
                return CommonUtil.getReturnMap("1", "【运行参数配置：线程数】不能为空！");
            }
        }
        if (smartDataTask.getTkRsIncorrectData() == null) {
            return CommonUtil.getReturnMap("1", "【是否记录错误数据】不能为空！");
        }
        if (smartDataTask.getTkDsSourceCharset() == null) {
            return CommonUtil.getReturnMap("1", "【来源数据源字符集】不能为空！");
        }
        if (smartDataTask.getTkDsDestinationCharset() == null) {
            return CommonUtil.getReturnMap("1", "【目标数据源字符集】不能为空！");
        }

        // 判断是否有重复记录
        queryWrapper = new QueryWrapper<>();
        // Every supplied field is ANDed into one filter, and tk_name is not part of it. A task
        // with a new name but the same department, sources, SQL, target and settings as an
        // existing row is therefore refused as a duplicate.
        queryWrapper.eq(smartDataTask.getTkDtId() != null, "tk_dt_id", smartDataTask.getTkDtId());
        queryWrapper.eq(smartDataTask.getTkDsIdSource() != null, "tk_ds_id_source", smartDataTask.getTkDsIdSource());
        queryWrapper.eq(smartDataTask.getTkSyncPolicy() != null, "tk_sync_policy", smartDataTask.getTkSyncPolicy());
        queryWrapper.eq(smartDataTask.getTkExchangeType() != null, "tk_exchange_type", smartDataTask.getTkExchangeType());
        // hasText drops the SQL filter for an empty or blank SQL string, because the null check
        // above lets "" through.
        queryWrapper.eq(StringUtils.hasText(smartDataTask.getTkSql()), "tk_sql", smartDataTask.getTkSql());
        queryWrapper.eq(smartDataTask.getTkDsIdDestination() != null, "tk_ds_id_destination", smartDataTask.getTkDsIdDestination());
        queryWrapper.eq(smartDataTask.getTkDestTable() != null, "tk_dest_table", smartDataTask.getTkDestTable());
        queryWrapper.eq(smartDataTask.getTkExchangeServer() != null, "tk_exchange_server", smartDataTask.getTkExchangeServer());
        // The server id filter is added only when an id was supplied. When it is missing, rows
        // with any server id can match.
        queryWrapper.eq(smartDataTask.getTkExchangeServer() != null && smartDataTask.getTkExchangeServerId() != null, "tk_exchange_server_id", smartDataTask.getTkExchangeServerId());
        queryWrapper.eq(smartDataTask.getTkOptCfgAutoManual() != null, "tk_opt_cfg_auto_manual", smartDataTask.getTkOptCfgAutoManual());
        // The record-count and thread-count filters apply only when those values are present,
        // which is guaranteed only in mode 1.
        queryWrapper.eq(smartDataTask.getTkOptCfgAutoManual() != null && smartDataTask.getTkOptCfgRsNum() != null, "tk_opt_cfg_rs_num", smartDataTask.getTkOptCfgRsNum());
        queryWrapper.eq(smartDataTask.getTkOptCfgAutoManual() != null && smartDataTask.getTkOptCfgThreadsNum() != null, "tk_opt_cfg_threads_num", smartDataTask.getTkOptCfgThreadsNum());
        queryWrapper.eq(smartDataTask.getTkRsIncorrectData() != null, "tk_rs_incorrect_data", smartDataTask.getTkRsIncorrectData());
        queryWrapper.eq(smartDataTask.getTkDsSourceCharset() != null, "tk_ds_source_charset", smartDataTask.getTkDsSourceCharset());
        // The destination charset uses hasText, unlike the source charset's null check, so a blank
        // destination charset adds no filter.
        queryWrapper.eq(StringUtils.hasText(smartDataTask.getTkDsDestinationCharset()), "tk_ds_destination_charset", smartDataTask.getTkDsDestinationCharset());

        // A matching row means the same configuration already exists under another name.
        sdt = smartDataTaskMapper.selectOne(queryWrapper);
        if (sdt != null) {
            return CommonUtil.getReturnMap("1", "有重复记录！");
        }

        // insert returns the number of affected rows. Anything above zero is reported as success.
        int result = smartDataTaskMapper.insert(smartDataTask);
        if (result > 0) {
            return CommonUtil.getReturnMap("0", "任务添加成功！");
        } else {
            return CommonUtil.getReturnMap("1", "任务添加失败！");
        }
    }

    /**
     * 生成 Cron 表达式
     */
    private Map<String, Object> generateCron(Integer exeType, String repetTime) {

        // 间隔执行 0
        if (exeType == 0) {
            // 间隔x天执行
            if (repetTime.endsWith("天")) {
                // Day intervals use a day-of-month step starting on day 1. If the extracted number
                // is 3, the result is "0 0 0 1/3 * ?", which fires at midnight on days 1, 4, 7 and
                // so on.
                String n = CommonUtil.getNumberFromString(repetTime);
                if (n != null) {
                    // 使用 String.format 方法将变量嵌入到字符串中
                    return CommonUtil.getReturnMap("0", String.format("0 0 0 1/%s * ?", n));
                } else {
                    // The number helper returning null means no usable count was found before the
                    // unit.
                    return CommonUtil.getReturnMap("1", "【重复时间】格式错误，要求：x天");
                }
            }
            // 间隔x小时执行
            else if (repetTime.endsWith("小时")) {
                String n = CommonUtil.getNumberFromString(repetTime);
                if (n != null) {
                    // If the extracted number is 5, this gives "0 0 0/5 * * ?", firing on the hour
                    // at 0, 5, 10, 15 and 20 o'clock each day.
                    return CommonUtil.getReturnMap("0", "0 0 0/"+n+" * * ?");
                } else {
                    return CommonUtil.getReturnMap("1", "【重复时间】格式错误，要求：x小时");
                }
            }
            // 间隔x分钟执行
            else if (repetTime.endsWith("分钟")) {
                // The unit is checked by suffix, so text such as "15分钟" reaches this branch and
                // the number is pulled from the rest.
                String n = CommonUtil.getNumberFromString(repetTime);
                if (n != null) {
                    // If the extracted number is 15, this gives "0 0/15 * * * ?", firing at
                    // minutes 0, 15, 30 and 45 of every hour.
                    return CommonUtil.getReturnMap("0", "0 0/"+n+" * * * ?");
                } else {
                    return CommonUtil.getReturnMap("1", "【重复时间】格式错误，要求：x分钟");
                }
            }else{
                // The interval text must end in one of the three units; anything else is rejected
                // here.
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误，要求：x天 或者 x小时 或者 x分钟");
            }
        }
        // 定点执行 1
        else if (exeType == 1) {
            // 定义日期时间格式
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            // The pattern demands exactly four-digit year, two-digit month, day, hour and minute
            // with single separators. A value such as "2024-5-7 8:05" fails to parse.
            try {
                LocalDateTime dateTime = LocalDateTime.parse(repetTime, formatter);

                // 提取年份、月份、日期、小时、分钟
                int year = dateTime.getYear();
                int month = dateTime.getMonthValue();
                int day = dateTime.getDayOfMonth();
                int hour = dateTime.getHour();
                int minute = dateTime.getMinute();

                // This builds a cron with the optional year field, so it matches one moment only.
                // Month 5, day 7, 8:05 in year Y gives "0 5 8 7 5 ? Y", with day-of-week set to
                // "?".
                return CommonUtil.getReturnMap("0", String.format("0 %d %d %d %d ? %d", minute, hour, day, month, year));

            } catch (DateTimeParseException e) {
                // Every parse failure, including an impossible calendar value, ends up here with
                // the format hint.
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误，要求：2023-12-19 09:40");
            }
        }
        // 每天 2
        else if (exeType == 2) {
            // The regex check makes sure the split below yields exactly two numeric parts, so
            // parseInt cannot fail.
            if (isOnlyHourAndMinute(repetTime)) {
                String[] split = repetTime.split(":");
                // 提取小时和分钟
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                // %d drops leading zeros: "09:40" becomes "0 40 9 1/1 * ?", which fires every day
                // at 9:40.
                return CommonUtil.getReturnMap("0", String.format("0 %d %d 1/1 * ?", minute, hour));
            } else {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误，要求：09:40");
            }
        }
        // 每周 3
        else if (exeType == 3) {
            // Weekly input needs exactly one space between the weekday and the time. Extra spaces
            // give more parts and are rejected.
            String[] split = repetTime.split(" ");
            if(split.length != 2) {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误1，要求：周日 09:40");
            }
            // The Chinese weekday names are mapped to Quartz day abbreviations. An unknown name
            // returns error variant 2.
            String weekday = "";
            if("周一".equals(split[0])){
                weekday = "MON";
            } else if("周二".equals(split[0])){
                weekday = "TUE";
            } else if("周三".equals(split[0])){
                weekday = "WED";
            } else if("周四".equals(split[0])){
                weekday = "THU";
            } else if("周五".equals(split[0])){
                weekday = "FRI";
            } else if("周六".equals(split[0])){
                weekday = "SAT";
            } else if("周日".equals(split[0])){
                weekday = "SUN";
            } else {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误2，要求：周日 09:40");
            }
            // The time part goes through the same hour:minute regex as the daily mode.
            if (isOnlyHourAndMinute(split[1])) {
                String[] hour_minute = split[1].split(":");
                // 提取小时和分钟
                int hour = Integer.parseInt(hour_minute[0]);
                int minute = Integer.parseInt(hour_minute[1]);
                // Day-of-month is "?" because the day-of-week is set. "周日 09:40" gives "0 40 9 ? *
                // SUN".
                return CommonUtil.getReturnMap("0", String.format("0 %d %d ? * %s", minute, hour, weekday));
            } else {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误3，要求：周日 09:40");
            }
        }
        // 每月 4
        else if (exeType == 4) {
            String[] split = repetTime.split(" ");
            if(split.length != 2) {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误1，要求：19 09:40");
            }
            // One or two digits are allowed first, and the range check below then limits the day
            // to 1 through 31, so "0" and "32" are both refused.
            if (!CommonUtil.checkStrByRegx("^[0-9]{1,2}$", split[0])) {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误2，要求：19 09:40");
            }
            int day = Integer.parseInt(split[0]);
            if(day > 31 || day < 1){
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误2，要求：19 09:40");
            }
            if (isOnlyHourAndMinute(split[1])) {
                String[] hour_minute = split[1].split(":");
                // 提取小时和分钟
                int hour = Integer.parseInt(hour_minute[0]);
                int minute = Integer.parseInt(hour_minute[1]);
                // "19 09:40" gives "0 40 9 19 * ?", which fires at 9:40 on the 19th of every
                // month.
                return CommonUtil.getReturnMap("0", String.format("0 %d %d %d * ?", minute, hour, day));
            } else {
                return CommonUtil.getReturnMap("1", "【重复时间】格式错误3，要求：19 09:40");
            }
        }
        // Reached for any type outside 0 to 4. Callers must pass a non-null type, because the
        // comparisons above unbox it.
        return CommonUtil.getReturnMap("1", "【执行方式】格式错误，要求：0间隔执行，1定点执行，2每天，3每周，4每月");
    }

    /**
     * 判断是否仅是时分
     */
    private boolean isOnlyHourAndMinute(String time) {
        // The hour is 0 to 23 with an optional leading zero, and the minute is exactly two digits
        // from 00 to 59. "9:05" and "23:59" match, while "24:00" and "9:5" do not.
        String regex = "^([01]?[0-9]|2[0-3]):[0-5][0-9]$";
        // The pattern is compiled again on every call; matches() requires the whole string to fit,
        // not just part of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(time);
        return matcher.matches();
    }

    // 根据任务id，修改数据
    @Override
    public Map<String, Object> updateSmartDataTaskById(SmartDataTask smartDataTask) {
        // 数据验证
        if (smartDataTask.getTkId() == null) {
            // The id picks the row that updateById will change, so it is checked before anything
            // else.
            return CommonUtil.getReturnMap("1", "【任务id】不能为空！");
        }
        if (smartDataTask.getTkName() == null) {
            return CommonUtil.getReturnMap("1", "【任务名称】不能为空！");
        }

        // 判断是否任务重名
        List<SmartDataTask> sameNameTasks = smartDataTaskMapper.isRepeatTaskName(smartDataTask);
        // The mapper's same-name query decides what counts as a clash. Any returned row blocks the
        // update.
        if (sameNameTasks.size() > 0) {
            return CommonUtil.getReturnMap("1", "任务名有重名！");
        }

        // 判断任务是否存在
        SmartDataTask exist = smartDataTaskMapper.selectById(smartDataTask.getTkId());
        // Existence is checked after the name check, so an unknown id with a taken name reports
        // the name error.
        if (exist == null) {
            return CommonUtil.getReturnMap("1", "要修改的【任务】不存在！");
        }

        if (smartDataTask.getTkDsIdSource() == null) {
            return CommonUtil.getReturnMap("1", "【来源数据源id】不能为空！");
        }

        // As in insert, the source and destination ids must both point to existing data source
        // rows.
        SmartDataSource smartDataSource = smartDataSourceMapper.selectById(smartDataTask.getTkDsIdSource());
        if (smartDataSource == null) {
            return CommonUtil.getReturnMap("1", "选择的【来源数据源】不存在！");
        }
        if (smartDataTask.getTkSyncPolicy() == null) {
            return CommonUtil.getReturnMap("1", "【同步策略】不能为空！");
        }
        if (smartDataTask.getTkExchangeType() == null) {
            return CommonUtil.getReturnMap("1", "【交换方式】不能为空！");
        }
        if (smartDataTask.getTkSql() == null) {
            return CommonUtil.getReturnMap("1", "【数据来源SQL语句】不能为空！");
        }
        if (smartDataTask.getTkDsIdDestination() == null) {
            return CommonUtil.getReturnMap("1", "【目标数据源id】不能为空！");
        }
        smartDataSource = smartDataSourceMapper.selectById(smartDataTask.getTkDsIdDestination());
        if (smartDataSource == null) {
            return CommonUtil.getReturnMap("1", "选择的【目标数据源】不存在！");
        }
        if (smartDataTask.getTkDestTable() == null) {
            return CommonUtil.getReturnMap("1", "【目标数据表】不能为空！");
        }
        // A value of 0 means scheduled execution, which needs a cron. Any other value forces
        // execution type 0 and an empty repeat time.
        if (smartDataTask.getTkManualOrAuto() == null) {
            return CommonUtil.getReturnMap("1", "【手动或定时执行】不能为空！");
        }
        // 定时执行的话计算 cron 表达式
        if(smartDataTask.getTkManualOrAuto() == 0){
            // Both null checks protect generateCron, which unboxes the type and calls methods on
            // the repeat-time text.
            if (smartDataTask.getTkExeType() == null) {
                return CommonUtil.getReturnMap("1", "【执行方式】不能为空！");
            }
            if (smartDataTask.getTkRepetTime() == null) {
                return CommonUtil.getReturnMap("1", "【重复时间】不能为空！");
            }
            // On success, the "msg" entry carries the cron string, which is then stored on the
            // task.
            Map<String, Object> cronResult = generateCron(smartDataTask.getTkExeType(), smartDataTask.getTkRepetTime());
            if(cronResult.get("code") == "1"){
                return cronResult;
            }else{
                // 设置 Cron 表达式
                smartDataTask.setTkCron((String) cronResult.get("msg"));
            }
        }else{
            // 默认为间隔执行
            smartDataTask.setTkExeType(0);
            // 忽略重复时间
            smartDataTask.setTkRepetTime("");
        }
        // The description is checked after the cron step, so scheduling-format errors are reported
        // first.
        if (smartDataTask.getTkDescrition() == null) {
            return CommonUtil.getReturnMap("1", "【任务描述】不能为空！");
        }

        // 判断是否有重复记录
        QueryWrapper<SmartDataTask> queryWrapper = new QueryWrapper<>();
        // The "unchanged" check ANDs every submitted field, including name, cron and description.
        // The filter is not limited to this task's id, so a full match on any row refuses the
        // update.
        queryWrapper.eq(smartDataTask.getTkName() != null, "tk_name", smartDataTask.getTkName());
        queryWrapper.eq(smartDataTask.getTkDsIdSource() != null, "tk_ds_id_source", smartDataTask.getTkDsIdSource());
        queryWrapper.eq(smartDataTask.getTkSyncPolicy() != null, "tk_sync_policy", smartDataTask.getTkSyncPolicy());
        queryWrapper.eq(smartDataTask.getTkExchangeType() != null, "tk_exchange_type", smartDataTask.getTkExchangeType());
        queryWrapper.eq(StringUtils.hasText(smartDataTask.getTkSql()), "tk_sql", smartDataTask.getTkSql());
        queryWrapper.eq(smartDataTask.getTkDsIdDestination() != null, "tk_ds_id_destination", smartDataTask.getTkDsIdDestination());
        queryWrapper.eq(smartDataTask.getTkDestTable() != null, "tk_dest_table", smartDataTask.getTkDestTable());
        queryWrapper.eq(smartDataTask.getTkManualOrAuto() != null, "tk_manual_or_auto", smartDataTask.getTkManualOrAuto());
        queryWrapper.eq(smartDataTask.getTkExeType() != null, "tk_exe_type", smartDataTask.getTkExeType());
        // In the manual path the repeat time was set to "", so hasText leaves this filter out.
        queryWrapper.eq(StringUtils.hasText(smartDataTask.getTkRepetTime()), "tk_repet_time", smartDataTask.getTkRepetTime());
        queryWrapper.eq(StringUtils.hasText(smartDataTask.getTkCron()), "tk_cron", smartDataTask.getTkCron());
        queryWrapper.eq(StringUtils.hasText(smartDataTask.getTkDescrition()), "tk_descrition", smartDataTask.getTkDescrition());

        SmartDataTask sdt = smartDataTaskMapper.selectOne(queryWrapper);
        if (sdt != null) {
            return CommonUtil.getReturnMap("1", "数据未修改，请修改后再提交！");
        }

        // updateById writes by tk_id. The result is the affected-row count.
        int result = smartDataTaskMapper.updateById(smartDataTask);
        if (result > 0) {
            return CommonUtil.getReturnMap("0", "任务修改成功！");
        } else {
            return CommonUtil.getReturnMap("1", "任务修改失败！");
        }
    }

    // 根据任务id，修改 activation 状态
    public Map<String, Object> updateSmartDataTaskActivation(SmartDataTask smartDataTask) {
        // 数据验证
        if (smartDataTask.getTkId() == null) {
            // Called directly and from createJob and deleteJob, which fill in the id from the
            // stored task first.
            return CommonUtil.getReturnMap("1", "【任务id】不能为空！");
        }

        // 判断任务是否存在
        SmartDataTask exist = smartDataTaskMapper.selectById(smartDataTask.getTkId());
        if (exist == null) {
            return CommonUtil.getReturnMap("1", "要修改的【任务】不存在！");
        }

        // Activation must be supplied, because the failure branch below compares it with 1.
        if (smartDataTask.getTkActivation() == null) {
            return CommonUtil.getReturnMap("1", "【是否启用】不能为空！");
        }

        // The mapper's mark statement applies the activation value and returns the number of rows
        // changed.
        int result = smartDataTaskMapper.markTaskById(smartDataTask);
        if (result > 0) {
            // The code here is the row count as text, so one updated row yields code "1" with the
            // success message.
            return CommonUtil.getReturnMap(String.valueOf(result), "标注成功！");
        } else {
            // When no row changed, the code depends on the requested value: 1 gives "0" and
            // anything else gives "1".
            if (smartDataTask.getTkActivation() == 1) {
                return CommonUtil.getReturnMap("0", "标注失败，之前已是启用状态！");
            }else{
                return CommonUtil.getReturnMap("1", "标注失败，之前已是启用状态！");
            }
        }
    }

    // 根据条件，分页查询
    @Override
    public PageUtils<SmartDataTask> queryPageSmartDataTasks(int currentPage, int pageCount, SmartDataTask smartDataTask) {
        // MyBatis-Plus pages start at 1, and pageCount is the page size.
        Page<SmartDataTask> page = new Page<>(currentPage, pageCount);
        QueryWrapper<SmartDataTask> queryWrapper = new QueryWrapper<>();
        // Name, destination table and description match by LIKE, and the other fields match
        // exactly. A field left null adds no filter.
        queryWrapper.like(smartDataTask.getTkName() != null, "tk_name", smartDataTask.getTkName());
        queryWrapper.eq(smartDataTask.getTkDsIdSource() != null, "tk_ds_id_source", smartDataTask.getTkDsIdSource());
        queryWrapper.eq(smartDataTask.getTkDsIdDestination() != null, "tk_ds_id_destination", smartDataTask.getTkDsIdDestination());
        queryWrapper.eq(smartDataTask.getTkExchangeType() != null, "tk_exchange_type", smartDataTask.getTkExchangeType());
        queryWrapper.eq(smartDataTask.getTkExeType() != null, "tk_exe_type", smartDataTask.getTkExeType());
        queryWrapper.like(smartDataTask.getTkDestTable() != null, "tk_dest_table", smartDataTask.getTkDestTable());
        queryWrapper.eq(smartDataTask.getTkActivation() != null, "tk_activation", smartDataTask.getTkActivation());
        queryWrapper.like(smartDataTask.getTkDescrition() != null, "tk_descrition", smartDataTask.getTkDescrition());
        // The newest updates come first.
        queryWrapper.orderByDesc("tk_update_time");

        IPage<SmartDataTask> result = smartDataTaskMapper.selectPage(page, queryWrapper);
        return new PageUtils<>(result);
    }


    // 根据任务id，删除数据
    @Override
    public int deleteSmartDataTaskById(SmartDataTask smartDataTask) {
        // The request object goes straight to the mapper's delete statement, and its affected-row
        // count is returned unchanged.
        return smartDataTaskMapper.deleteMarkTaskById(smartDataTask);
    }

    // 根据id查询相关信息
    @Override
    public SmartDataTask getSmartById(int id) {
        // Returns null when no task has this id.
        return smartDataTaskMapper.selectById(id);
    }

    /**
     * Looks up a task by exact name and returns code "0" with the stored entity under "msg", or
     * code "1" with a text message. Every job method uses this first and casts "msg" back to
     * SmartDataTask.
     */
    public Map<String, Object> TaskNameValidator(SmartDataTask smartDataTask){
        if(smartDataTask.getTkName() == null){
            return CommonUtil.getReturnMap("1", "任务名称为空！");
        }
        // 根据任务名称查询任务
        QueryWrapper<SmartDataTask> queryWrapper = new QueryWrapper<>();
        // The null check above means this filter is always applied.
        queryWrapper.eq(smartDataTask.getTkName() != null, "tk_name", smartDataTask.getTkName());
        SmartDataTask smartDataTask_return = smartDataTaskMapper.selectOne(queryWrapper);
        if (smartDataTask_return == null) {
            return CommonUtil.getReturnMap("1", "【"+ smartDataTask.getTkName() + "】没有找到！");
        }else{
            // Here "msg" carries an entity rather than text, which callers depend on when they
            // cast it.
            return CommonUtil.getReturnMap("0", smartDataTask_return);
        }
    }

    /**
     * 创建定时任务
     */
    @Override
    public Map<String, Object> createJob(SmartDataTask smartDataTask){

        // Everything after this step uses the stored record found by name, not the other fields in
        // the request.
        Map<String, Object> validateResult = TaskNameValidator(smartDataTask);
        if("1".equals(validateResult.get("code"))){
            return validateResult;
        }
        SmartDataTask smartDataTask_return = (SmartDataTask) validateResult.get("msg");

        Integer tkDsIdSource = smartDataTask_return.getTkDsIdSource();
        Integer tkDsIdDestination = smartDataTask_return.getTkDsIdDestination();
        // 获取数据源连接信息
        SmartDataSourceJobParams dsSourceInfo = smartDataSourceMapper.getDataSourceInfo(tkDsIdSource);
        // The source connection details come from the data source table, and a missing row stops
        // job creation.
        if (dsSourceInfo == null) {
            return CommonUtil.getReturnMap("1", "选择的【来源数据源】不存在！");
        }
        // Both connection-parameter objects carry the task's SQL for the scheduled job.
        dsSourceInfo.setSql(smartDataTask_return.getTkSql());

        SmartDataSourceJobParams dsDestinationInfo = smartDataSourceMapper.getDataSourceInfo(tkDsIdDestination);
        if (dsDestinationInfo == null) {
            return CommonUtil.getReturnMap("1", "选择的【目标数据源】不存在！");
        }
        dsDestinationInfo.setSql(smartDataTask_return.getTkSql());

        // The scheduler is told about the job first. The database is updated only if that step
        // reports code "0".
        Map<String, Object> returnMap = QuartzJobUtils.createScheduleJob(scheduler, smartDataTask_return, dsSourceInfo, dsDestinationInfo);
        if("0".equals(returnMap.get("code"))){
            // 调整数据库状态
            smartDataTask.setTkId(smartDataTask_return.getTkId());
            // 设置下次执行时间
            String nextExeTime = QuartzJobUtils.getNextExeTime(smartDataTask_return.getTkCron());
            // The next run time is worked out from the stored cron, not from any cron in the
            // request.
            smartDataTask.setTkNextExeTime(nextExeTime);
            // 标记启用
            smartDataTask.setTkActivation(1);
            // The request object is reused: its id is replaced with the stored id before
            // activation is set to 1 and saved.
            Map<String, Object> activationResult = updateSmartDataTaskActivation(smartDataTask);
            // 返回结果
            String msg = "";
            // Both branches join the scheduler message and the database message, and the overall
            // code stays "0" because the job itself was created.
            if("0".equals(activationResult.get("code"))){
                msg = (String) returnMap.get("msg") + activationResult.get("msg");
            }else{
                // 数据库没更新
                msg = (String) returnMap.get("msg") + activationResult.get("msg");
            }
            return CommonUtil.getReturnMap("0", msg);
        }else{
            // 创建定时任务失败
            return returnMap;
        }
    }

    /**
     * 暂停某个定时器
     */
    @Override
    public Map<String, Object> pauseJob(SmartDataTask smartDataTask){
        // The task name in the request must match a stored task before the scheduler is touched.
        Map<String, Object> validateResult = TaskNameValidator(smartDataTask);
        if("1".equals(validateResult.get("code"))){
            return validateResult;
        }
        SmartDataTask smartDataTask_return = (SmartDataTask) validateResult.get("msg");
        // Scheduler jobs are addressed by task name, so the name stored in the database must match
        // the one used at creation.
        return QuartzJobUtils.pauseScheduleJob(scheduler, smartDataTask_return.getTkName());
    }

    /**
     * 恢复某个定时器
     */
    @Override
    public Map<String, Object> resumeJob(SmartDataTask smartDataTask){
        Map<String, Object> validateResult = TaskNameValidator(smartDataTask);
        if("1".equals(validateResult.get("code"))){
            return validateResult;
        }
        SmartDataTask smartDataTask_return = (SmartDataTask) validateResult.get("msg");
        // Resumes the job registered under the stored task name; the scheduler's result map is
        // returned as is.
        return QuartzJobUtils.resumeScheduleJob(scheduler, smartDataTask_return.getTkName());
    }

    /**
     * 更新定时器的时间
     */
    @Override
    public Map<String, Object> updateJob(SmartDataTask smartDataTask){
        Map<String, Object> validateResult = TaskNameValidator(smartDataTask);
        if("1".equals(validateResult.get("code"))){
            return validateResult;
        }
        SmartDataTask smartDataTask_return = (SmartDataTask) validateResult.get("msg");
        // The whole stored record is passed, so the schedule follows the cron in the database. A
        // new repeat time must be saved through updateSmartDataTaskById before this is called.
        return QuartzJobUtils.updateScheduleJob(scheduler, smartDataTask_return);
    }

    /**
     * 删除某个定时器
     */
    @Override
    public Map<String, Object> deleteJob(SmartDataTask smartDataTask){
        Map<String, Object> validateResult = TaskNameValidator(smartDataTask);
        if("1".equals(validateResult.get("code"))){
            return validateResult;
        }
        SmartDataTask smartDataTask_return = (SmartDataTask) validateResult.get("msg");
        // The job is removed from the scheduler first, and the database is updated only on code
        // "0".
        Map<String, Object> returnMap = QuartzJobUtils.deleteScheduleJob(scheduler, smartDataTask_return.getTkName());
        if("0".equals(returnMap.get("code"))){
            // 调整数据库状态
            smartDataTask.setTkId(smartDataTask_return.getTkId());
            // 删除后没有下次执行时间
            smartDataTask.setTkNextExeTime(null);
            // 标记未启用
            smartDataTask.setTkActivation(0);
            // The task is marked inactive and its next run time is cleared through the same
            // activation update used by createJob.
            Map<String, Object> activationResult = updateSmartDataTaskActivation(smartDataTask);
            // 返回结果
            String msg = "";
            if("0".equals(activationResult.get("code"))){
                msg = (String) returnMap.get("msg") + activationResult.get("msg");
            }else{
                // 数据库没更新
                msg = (String) returnMap.get("msg") + activationResult.get("msg");
            }
            // As in createJob, the two messages are joined and code "0" reflects the scheduler
            // result.
            return CommonUtil.getReturnMap("0", msg);
        }else{
            // The scheduler's failure message is wrapped again with code "1".
            return CommonUtil.getReturnMap("1", returnMap.get("msg"));
        }
    }


    /**
     * 立即运行一次
     */
    @Override
    public Map<String, Object> runOnceJob(SmartDataTask smartDataTask){
        Map<String, Object> validateResult = TaskNameValidator(smartDataTask);
        if("1".equals(validateResult.get("code"))){
            return validateResult;
        }
        SmartDataTask smartDataTask_return = (SmartDataTask) validateResult.get("msg");
        // Asks the scheduler to run the named job once, outside its normal schedule.
        return QuartzJobUtils.runOnce(scheduler, smartDataTask_return.getTkName());
    }

    /**
     * 获取部门
     */
    @Override
    public Map<String, Object> getDepart(){
        // Departments are read through the data source mapper.
        List<SmartDepartment> smartDepartment = smartDataSourceMapper.getDepart();
        // Only a null result counts as failure. An empty list is still returned with code "0".
        if(smartDepartment != null){
            return CommonUtil.getReturnMap("0", smartDepartment);
        }else{
            return CommonUtil.getReturnMap("1", "部门为空");
        }
    }

    /**
     * 获取同步策略
     */
    @Override
    public Map<String, Object> getSyncPolicy(){
        // Returns a fixed list of name/value pairs with values 0, 1 and 2, in that order, for
        // building selection lists.
        Map<String, Object> syncPolicy1 = new HashMap<>();
        Map<String, Object> syncPolicy2 = new HashMap<>();
        Map<String, Object> syncPolicy3 = new HashMap<>();
        syncPolicy1.put("name", "插入更新");
        syncPolicy1.put("value", 0);
        syncPolicy2.put("name", "更新标记");
        syncPolicy2.put("value", 1);
        syncPolicy3.put("name", "清空插入");
        syncPolicy3.put("value", 2);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(syncPolicy1);
        list.add(syncPolicy2);
        list.add(syncPolicy3);
        return CommonUtil.getReturnMap("0", list);
    }

    /**
     * 获取交换方式
     */
    @Override
    public Map<String, Object> getExchangeType(){
        // Value 0 is the custom-SQL type, the only exchange type testSql accepts.
        Map<String, Object> exchangeType1 = new HashMap<>();
        Map<String, Object> exchangeType2 = new HashMap<>();
        Map<String, Object> exchangeType3 = new HashMap<>();
        exchangeType1.put("name", "自定义SQL语句");
        exchangeType1.put("value", 0);
        exchangeType2.put("name", "数据视图");
        exchangeType2.put("value", 1);
        exchangeType3.put("name", "数据表");
        exchangeType3.put("value", 2);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(exchangeType1);
        list.add(exchangeType2);
        list.add(exchangeType3);
        return CommonUtil.getReturnMap("0", list);
    }

    /**
     * 获取sql的元信息
     */
    @Override
    public Map<String, Object> testSql(String json){
        // A null body is rejected before parsing. Malformed JSON is handled by the catch below.
        if(json == null){
            return CommonUtil.getReturnMap("1", "json参数为空");
        }

        // These are primitive ints, so a missing key makes unboxing of getInteger's null throw,
        // and the catch turns that into the parameter error.
        int dsIdSource, exchangeType;
        String sql;

        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            dsIdSource = jsonObject.getInteger("dsIdSource");
            exchangeType = jsonObject.getInteger("exchangeType");
            sql = jsonObject.getString("sql");

        } catch (Exception e) {
            return CommonUtil.getReturnMap("1", "请检查参数：【数据源id】、【交换方式】、【自定义sql语句】是否为空");
        }
        // The data source is looked up before the exchange type is checked, so this query runs
        // even for types that are refused.
        SmartDataSourceJobParams dataSourceInfo = smartDataSourceMapper.getDataSourceInfo(dsIdSource);
        if(exchangeType == 0){
            if(dataSourceInfo != null){
                // The connection is built from the stored URL, user, password and driver class of
                // the source data source.
                DBUtil dbUtil = new DBUtil(dataSourceInfo.getDsUrl(), dataSourceInfo.getDsUser(), dataSourceInfo.getDsPassword(), dataSourceInfo.getDsClsDriver());

                // On success, "msg" holds the open Connection, which must be closed by this
                // method.
                Map<String, Object> map_return = dbUtil.getConnection();
                if(map_return.get("code") == "0"){
                    // The connection is closed right after the metadata check, before either
                    // result is returned.
                    Map<String, Object> metaDataBySql = dbUtil.getMetaDataBySql((Connection)map_return.get("msg"), sql);
                    dbUtil.closeConnection((Connection)map_return.get("msg"));
                    if(metaDataBySql.get("code") == "0"){
                        return CommonUtil.getReturnMap("0", "SQL语句正确");
                    }else{
                        return CommonUtil.getReturnMap("1", metaDataBySql.get("msg"));
                    }
                }else{
                    return CommonUtil.getReturnMap("1", map_return.get("msg"));
                }
            }else{
                return CommonUtil.getReturnMap("1", "来源数据源不存在");
            }
        }else{
            // Views and tables need no SQL test, so exchange types other than 0 are refused.
            return CommonUtil.getReturnMap("1", "只有【自定义SQL语句】的交换方式才需要测试sql");
        }
    }

    /**
     * 获取数据库中的表
     */
    @Override
    public Map<String, Object> getTables(String json){

        // The {db} placeholder is filled in by getTablesOrViews. With no TABLE_TYPE filter, views
        // are listed along with base tables.
        String sql = "SELECT TABLE_NAME tname,TABLE_COMMENT tcomment FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = '{db}';";

        return getTablesOrViews(json, sql);
    }

    /**
     * 获取数据库中的视图
     */
    @Override
    public Map<String, Object> getViews(String json){

        // Same query as getTables, restricted to rows whose type is VIEW.
        String sql = "SELECT TABLE_NAME tname,TABLE_COMMENT tcomment FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = '{db}' AND TABLE_TYPE = 'VIEW';";

        return getTablesOrViews(json, sql);
    }

    /**
     * 获取数据库中的表或视图公共方法
     */
    private Map<String, Object> getTablesOrViews(String json, String sql){
        // Parsing and lookup are shared by getTables and getViews. Only the SQL template differs.
        if(json == null){
            return CommonUtil.getReturnMap("1", "json参数为空");
        }

        int dsIdSource;

        // A missing dsIdSource makes the int unboxing throw, which the generic catch reports as a
        // parameter error.
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            dsIdSource = jsonObject.getInteger("dsIdSource");

        } catch (Exception e) {
            return CommonUtil.getReturnMap("1", "请检查参数：【数据源id】是否为空");
        }
        SmartDataSourceJobParams dataSourceInfo = smartDataSourceMapper.getDataSourceInfo(dsIdSource);
        if(dataSourceInfo != null){
            // Each call builds its own DBUtil and connection; nothing is shared between requests.
            DBUtil dbUtil = new DBUtil(dataSourceInfo.getDsUrl(), dataSourceInfo.getDsUser(), dataSourceInfo.getDsPassword(), dataSourceInfo.getDsClsDriver());

            Map<String, Object> map_return = dbUtil.getConnection();
            if(map_return.get("code") == "0"){
                // From here on every path must close this connection: the finally block closes it
                // on success, and the else branch below closes it on query failure.
                Connection conn = (Connection)map_return.get("msg");
                // 获取当前数据库的名称
                String db = dataSourceInfo.getDsUrl().substring(dataSourceInfo.getDsUrl().lastIndexOf("/") + 1);
                // 去掉连接参数
                int paramStart = db.indexOf('?');
                if (paramStart >= 0) {
                    db = db.substring(0, paramStart);
                }
                // 转义后再放入SQL字符串字面量
                sql = sql.replace("{db}", db.replace("\\", "\\\\").replace("'", "''"));
                // On success, the query returns a map holding both the ResultSet and the
                // PreparedStatement so they can be closed here.
                Map<String, Object> tableMetaData = dbUtil.query(conn, sql);
                if(tableMetaData.get("code") == "0"){
                    Map<String, Object> map = (Map<String, Object>)tableMetaData.get("msg");
                    ResultSet rs = (ResultSet) map.get("rs");
                    PreparedStatement stmt = (PreparedStatement) map.get("stmt");
                    try {
                        List<String> list = new ArrayList<>();
                        // Each row becomes "name [comment]", for example "orders [order list]". A
                        // null comment is printed as "null".
                        while (rs.next()) {
                            list.add(rs.getString("tname") + " [" + rs.getString("tcomment") + "]");
                        }

                        // The finally block still closes the result set, statement and connection
                        // before this return completes.
                        return CommonUtil.getReturnMap("0", list);
                    } catch(SQLException e){
                        // A failure while reading rows reports the driver's message and still goes
                        // through the finally block.
                        return CommonUtil.getReturnMap("1", e.getMessage());
                    } finally {
                        // 关闭资源
                        dbUtil.closeResultSet(rs);
                        dbUtil.closeStatement(stmt);
                        dbUtil.closeConnection(conn);
                    }
                }else{
                    // No statement or result set was handed back on query failure, so only the
                    // connection is closed.
                    dbUtil.closeConnection(conn);
                    return CommonUtil.getReturnMap("1", tableMetaData.get("msg"));
                }
            }else{
                // The connection could not be opened, so there is nothing to close.
                return CommonUtil.getReturnMap("1", map_return.get("msg"));
            }
        }else{
            // An unknown data source id ends here without any connection being made.
            return CommonUtil.getReturnMap("1", "数据源不存在");
        }
    }

}
