/*
 * Drives the scheduling endpoints through HTTP and checks both Quartz and the database: activation
 * flag, next run time, log order and rows copied into person_copy. Each test clears the scheduler
 * and rebuilds the data sources. It then creates task 1, copyPerson, optionally gives it a fixed
 * run time, and calls job actions by task name.
 */
package com.template.controller;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * createJob, pauseJob, resumeJob, updateJob, deleteJob and runOnceJob, and the exchange that the
 * scheduled job runs, from data source 1's person into data source 2's person_copy.
 */
class SmartDataTaskJobTest extends ApiTestSupport {

    private static final String API = "/api/smartDataTask/";

    /**
     * Fully qualified because the test JdbcTemplate is connected to smart_test, not the
     * destination database.
     */
    private static final String COPY = "SELECT id, name FROM smart_test_dst.person_copy ORDER BY id";

    @Autowired
    private Scheduler scheduler;

    @BeforeEach
    void dataSourcesAndNoJobs() throws Exception {
        // Jobs and triggers are not in the five truncated tables, so the scheduler is cleared
        // separately to keep tests from seeing each other's jobs.
        scheduler.clear();
        createDataSources();
    }

    private JsonNode job(String action, String name) throws Exception {
        // Job actions receive only the task name and look the task up by it.
        return post(API + action, "{\"tkName\":\"" + name + "\"}");
    }

    /**
     * Inserts task 1, copyPerson, and gives it the fixed time at (yyyy-MM-dd HH:mm) when at is not
     * null.
     */
    private void createTask(int syncPolicy, String at) throws Exception {
        post(API + "insertSmartDataTask1", task("copyPerson", syncPolicy, "SELECT id, name FROM person", ""));
        if (at != null) {
            schedule(syncPolicy, at);
        }
    }

    private void schedule(int syncPolicy, String at) throws Exception {
        // Execution type 1 turns a fixed "yyyy-MM-dd HH:mm" into a one-time cron; by the rule the
        // controller test shows, "2099-01-01 00:00" becomes "0 0 0 1 1 ? 2099".
        JsonNode result = post(API + "updateSmartDataTaskById", task("copyPerson", syncPolicy, "SELECT id, name FROM person",
                ",\"tkId\":1,\"tkManualOrAuto\":0,\"tkExeType\":1,\"tkRepetTime\":\"" + at + "\",\"tkDescrition\":\"复制人员\""));
        // A refused update would still be HTTP 200, so the code in the body is checked.
        assertThat(result.get("code").asInt()).isEqualTo(200);
    }

    private Map<String, Object> taskRow() {
        return jdbcTemplate.queryForMap("SELECT tk_activation, tk_next_exe_time FROM smart_data_task WHERE tk_id = 1");
    }

    private List<Map<String, Object>> copiedRows(int expected) throws InterruptedException {
        // The exchange runs on a scheduler thread, so poll up to 100 times at 100 ms, about ten
        // seconds. The last read is returned even if the count never matched, which leaves the
        // failure to the assertion.
        for (int i = 0; i < 100 && jdbcTemplate.queryForList(COPY).size() != expected; i++) {
            Thread.sleep(100);
        }
        return jdbcTemplate.queryForList(COPY);
    }

    private static Map<String, Object> person(int id, String name) {
        // Rows are compared as maps, so the id must be an Integer to equal the value JDBC reads
        // from the INT column.
        return Map.of("id", id, "name", name);
    }

    @Test
    void createJobSchedulesTaskOnceAndRunOnceCopiesRows() throws Exception {
        // A time in 2099 keeps the trigger from firing on its own during the test.
        createTask(0, "2099-01-01 00:00");
        assertThat(job("createJob", "copyPerson").get("data").asText()).startsWith("创建定时任务成功！");
        assertThat(taskRow()).containsEntry("tk_activation", 1)
                .containsEntry("tk_next_exe_time", LocalDateTime.of(2099, 1, 1, 0, 0));
        assertThat(job("createJob", "copyPerson").get("message").asText()).isEqualTo("【copyPerson】定时任务已存在！");

        assertThat(job("pauseJob", "copyPerson").get("data").asText()).isEqualTo("暂停定时任务成功！");
        assertThat(job("resumeJob", "copyPerson").get("data").asText()).isEqualTo("恢复定时任务成功！");
        // runOnce fires the job at once, regardless of the trigger's far-off time.
        assertThat(job("runOnceJob", "copyPerson").get("data").asText()).isEqualTo("执行1次定时任务成功！");
        assertThat(copiedRows(3)).containsExactly(person(1, "张三"), person(2, "李四"), person(3, "王五"));
        // The insert logs create and schedule logs update; the refused second createJob adds
        // nothing between create and pause.
        assertThat(jdbcTemplate.queryForList("SELECT log_action_class FROM smart_data_source_log ORDER BY log_id", String.class))
                .containsExactly("create", "update", "create", "pause", "resume", "runOnce");
    }

    @Test
    void jobActionsRefuseTaskWithoutJobAndNameWithoutTask() throws Exception {
        createTask(0, null);
        // Without createJob no job exists, so each of the five actions is refused.
        for (String action : new String[] {"pauseJob", "resumeJob", "deleteJob", "runOnceJob", "updateJob"}) {
            assertThat(job(action, "copyPerson").get("message").asText()).isEqualTo("【copyPerson】定时任务不存在！");
        }
        assertThat(job("createJob", "noTask1").get("message").asText()).isEqualTo("【noTask1】没有找到！");
        // Only the task insert was logged.
        assertThat(logRows()).isEqualTo(1);
    }

    @Test
    void createJobRefusesTimeInThePast() throws Exception {
        // Its one-time cron lies in the past, so the trigger could never fire; nothing is
        // scheduled and the task stays inactive.
        createTask(0, "2020-01-01 00:00");
        assertThat(job("createJob", "copyPerson").get("message").asText()).contains("不会再执行");
        assertThat(scheduler.checkExists(JobKey.jobKey("copyPerson"))).isFalse();
        assertThat(taskRow()).containsEntry("tk_activation", 0);
    }

    @Test
    void taskWithoutCronIsStoredWithoutTriggerAndRunsOnce() throws Exception {
        // With no fixed time the task has no cron, so the job is stored without a trigger and
        // without a next run time.
        createTask(0, null);
        assertThat(job("createJob", "copyPerson").get("code").asInt()).isEqualTo(200);
        assertThat(taskRow()).containsEntry("tk_activation", 1).containsEntry("tk_next_exe_time", null);
        assertThat(scheduler.getTriggersOfJob(JobKey.jobKey("copyPerson"))).isEmpty();

        job("runOnceJob", "copyPerson");
        assertThat(copiedRows(3)).hasSize(3);
    }

    @Test
    void updateJobReschedulesToTheTasksChangedCron() throws Exception {
        createTask(0, "2099-01-01 00:00");
        job("createJob", "copyPerson");
        // This changes only the task's stored cron; the scheduled trigger keeps its old time until
        // updateJob runs.
        schedule(0, "2098-06-01 12:30");

        assertThat(job("updateJob", "copyPerson").get("data").asText()).isEqualTo("更新定时任务成功！");
        // The trigger is keyed by task name, and its fire time is checked against the JVM's
        // default zone, where the cron time is read.
        assertThat(scheduler.getTrigger(TriggerKey.triggerKey("copyPerson")).getNextFireTime().toInstant())
                .isEqualTo(LocalDateTime.of(2098, 6, 1, 12, 30).atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void deleteJobRemovesJobAndRunOnceIsRefusedAfter() throws Exception {
        createTask(0, "2099-01-01 00:00");
        job("createJob", "copyPerson");
        assertThat(job("deleteJob", "copyPerson").get("data").asText()).startsWith("删除定时任务成功！");
        // Deleting the job also marks the task inactive and clears its next run time.
        assertThat(taskRow()).containsEntry("tk_activation", 0).containsEntry("tk_next_exe_time", null);
        assertThat(job("runOnceJob", "copyPerson").get("message").asText()).isEqualTo("【copyPerson】定时任务不存在！");
    }

    @Test
    void clearAndInsertPolicyReplacesTheTablesRows() throws Exception {
        // Row 99 must be gone afterwards because policy 2 empties the table before inserting.
        jdbcTemplate.update("INSERT INTO smart_test_dst.person_copy VALUES (99, '旧')");
        createTask(2, null);
        job("createJob", "copyPerson");
        job("runOnceJob", "copyPerson");
        assertThat(copiedRows(3)).containsExactly(person(1, "张三"), person(2, "李四"), person(3, "王五"));
    }

    @Test
    void insertUpdatePolicyUpdatesRowWithSameKey() throws Exception {
        // Policy 0 overwrites the row with key 1 and keeps row 99, so four rows are expected.
        jdbcTemplate.update("INSERT INTO smart_test_dst.person_copy VALUES (1, '旧'), (99, '其他')");
        createTask(0, null);
        job("createJob", "copyPerson");
        job("runOnceJob", "copyPerson");
        assertThat(copiedRows(4)).containsExactly(person(1, "张三"), person(2, "李四"), person(3, "王五"), person(99, "其他"));
    }
}
