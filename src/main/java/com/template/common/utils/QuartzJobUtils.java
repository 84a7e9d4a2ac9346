/*
 * Wraps Quartz Scheduler calls for data-exchange tasks, keying both the job and its cron trigger
 * by the task name and returning outcomes as the code/msg map. createScheduleJob must run first.
 * It stores a durable DataExchangeJob whose data map carries the task and both connection
 * parameter sets, and adds a cron trigger only when the task has an expression. Pause, resume,
 * delete and run-once go through onJob, which checks that the job exists before acting.
 * updateScheduleJob replaces or adds the trigger of an existing job.
 */
package com.template.common.utils;

import com.template.model.pojo.SmartDataSourceJobParams;
import com.template.model.pojo.SmartDataTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 定时任务工具：任务以任务名称为 key 保存在调度器中，
 * 每个方法返回 CommonUtil.getReturnMap：code "0" 成功，"1" 失败且 msg 为错误信息
 * </p>
 */
public class QuartzJobUtils {

    // 定时任务数据中的任务、来源数据源、目标数据源
    public static final String TASK = "task";
    public static final String SOURCE = "source";
    public static final String DESTINATION = "destination";

    /**
     * 创建定时任务：没有 cron 表达式的任务（手动执行）只保存任务，不创建触发器
     */
    public static Map<String, Object> createScheduleJob(Scheduler scheduler, SmartDataTask task, SmartDataSourceJobParams sourceParams, SmartDataSourceJobParams destinationParams) {
        try {
            // The name alone, in the default group, is the key, so two tasks with the same name
            // cannot both be scheduled.
            JobKey jobKey = JobKey.jobKey(task.getTkName());
            if (scheduler.checkExists(jobKey)) {
                return CommonUtil.getReturnMap("1", "【" + task.getTkName() + "】定时任务已存在！");
            }
            JobDetail jobDetail = JobBuilder.newJob(DataExchangeJob.class)
                    .withIdentity(jobKey)
                    .storeDurably()
                    .build();
            // DataExchangeJob reads these three entries back under the same keys.
            jobDetail.getJobDataMap().put(TASK, task);
            jobDetail.getJobDataMap().put(SOURCE, sourceParams);
            jobDetail.getJobDataMap().put(DESTINATION, destinationParams);
            if (!StringUtils.hasText(task.getTkCron())) {
                // false means an existing job with this key is not replaced; the checkExists above
                // has already rejected that case.
                scheduler.addJob(jobDetail, false);
                return CommonUtil.getReturnMap("0", "创建定时任务成功（手动执行）！");
            }
            CronTrigger trigger = buildTrigger(task);
            // Checked before anything is stored, so an expression with no future fire time leaves
            // nothing in the scheduler.
            if (trigger == null) {
                return CommonUtil.getReturnMap("1", "【" + task.getTkCron() + "】不会再执行，创建定时任务失败！");
            }
            scheduler.scheduleJob(jobDetail, trigger);
            return CommonUtil.getReturnMap("0", "创建定时任务成功！");
        } catch (SchedulerException | RuntimeException e) {
            return CommonUtil.getReturnMap("1", e.getMessage());
        }
    }

    /**
     * 按任务的 cron 表达式生成触发器；表达式不会再触发时返回 null
     */
    private static CronTrigger buildTrigger(SmartDataTask task) {
        // The trigger key equals the job name, which lets updateScheduleJob find the existing
        // trigger from the task name alone.
        CronTrigger trigger = TriggerBuilder.newTrigger()
                .withIdentity(TriggerKey.triggerKey(task.getTkName()))
                .forJob(JobKey.jobKey(task.getTkName()))
                .withSchedule(CronScheduleBuilder.cronSchedule(task.getTkCron()))
                .build();
        // An expression restricted to a year already past has no fire time after now, so null is
        // returned and the callers report failure.
        return trigger.getFireTimeAfter(new Date()) == null ? null : trigger;
    }

    /**
     * cron 表达式从现在起的下次执行时间，格式 yyyy-MM-dd HH:mm:ss；没有表达式时为 null
     */
    public static String getNextExeTime(String cron) {
        // A blank or null expression means a manually run task.
        if (!StringUtils.hasText(cron)) {
            return null;
        }
        try {
            // A parse failure and an expression that never fires again both give null. For "0 0 2
            // * * ?" called at 01:30, the result is the same day at 02:00:00 in the default time
            // zone.
            Date next = new CronExpression(cron).getNextValidTimeAfter(new Date());
            return next == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(next);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 暂停定时任务
     */
    public static Map<String, Object> pauseScheduleJob(Scheduler scheduler, String name) {
        // Quartz pauses the job's triggers; a manual job has none, yet success is still reported.
        return onJob(scheduler, name, scheduler::pauseJob, "暂停定时任务成功！");
    }

    /**
     * 恢复定时任务
     */
    public static Map<String, Object> resumeScheduleJob(Scheduler scheduler, String name) {
        return onJob(scheduler, name, scheduler::resumeJob, "恢复定时任务成功！");
    }

    /**
     * 按任务当前的 cron 表达式重新调度
     */
    public static Map<String, Object> updateScheduleJob(Scheduler scheduler, SmartDataTask task) {
        try {
            if (!scheduler.checkExists(JobKey.jobKey(task.getTkName()))) {
                return notExist(task.getTkName());
            }
            // A blank expression is rejected, so an update cannot turn a scheduled task back into
            // a manual one; the old trigger keeps firing.
            if (!StringUtils.hasText(task.getTkCron())) {
                return CommonUtil.getReturnMap("1", "【" + task.getTkName() + "】没有cron表达式，更新定时任务失败！");
            }
            CronTrigger trigger = buildTrigger(task);
            if (trigger == null) {
                return CommonUtil.getReturnMap("1", "【" + task.getTkCron() + "】不会再执行，更新定时任务失败！");
            }
            // rescheduleJob swaps the trigger with the same key. scheduleJob(trigger) attaches a
            // new trigger to the stored durable job, which is the path for a task first created
            // without cron.
            if (scheduler.checkExists(trigger.getKey())) {
                scheduler.rescheduleJob(trigger.getKey(), trigger);
            } else {
                scheduler.scheduleJob(trigger);
            }
            return CommonUtil.getReturnMap("0", "更新定时任务成功！");
        } catch (SchedulerException | RuntimeException e) {
            return CommonUtil.getReturnMap("1", e.getMessage());
        }
    }

    /**
     * 删除定时任务
     */
    public static Map<String, Object> deleteScheduleJob(Scheduler scheduler, String name) {
        return onJob(scheduler, name, scheduler::deleteJob, "删除定时任务成功！");
    }

    /**
     * 立即执行一次
     */
    public static Map<String, Object> runOnce(Scheduler scheduler, String name) {
        // Fires the job once now with its stored data, with or without a cron trigger, and leaves
        // the cron schedule unchanged.
        return onJob(scheduler, name, scheduler::triggerJob, "执行1次定时任务成功！");
    }

    // 对调度器中的定时任务执行的操作
    private interface JobAction {
        /**
         * A custom interface is used because the Scheduler method references throw the checked
         * SchedulerException, which java.util.function types cannot declare.
         */
        void run(JobKey jobKey) throws SchedulerException;
    }

    /**
     * 任务存在时执行操作并返回 success，不存在时失败
     */
    private static Map<String, Object> onJob(Scheduler scheduler, String name, JobAction action, String success) {
        // Unlike create and update, only SchedulerException is caught, since these actions parse
        // no expression.
        try {
            if (!scheduler.checkExists(JobKey.jobKey(name))) {
                return notExist(name);
            }
            action.run(JobKey.jobKey(name));
            return CommonUtil.getReturnMap("0", success);
        } catch (SchedulerException e) {
            return CommonUtil.getReturnMap("1", e.getMessage());
        }
    }

    private static Map<String, Object> notExist(String name) {
        return CommonUtil.getReturnMap("1", "【" + name + "】定时任务不存在！");
    }
}
