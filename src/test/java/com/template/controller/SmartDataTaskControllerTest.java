/*
 * Exercises the data-task API end to end. It covers insert validation and logging, turning each
 * repeat-time form into a stored cron expression, paging, soft delete, the fixed lookup lists,
 * testing SQL against the source database, and listing tables and views. Every test starts with
 * data sources 1 and 2 in place. Tasks are inserted through the API, so the first one gets id 1.
 */
package com.template.controller;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class SmartDataTaskControllerTest extends ApiTestSupport {

    private static final String API = "/api/smartDataTask/";

    /**
     * The table has no database prefix because it is resolved in data source 1's database,
     * smart_test_src.
     */
    private static final String SQL = "SELECT id, name FROM person";

    @BeforeEach
    void dataSources() {
        createDataSources();
    }

    private JsonNode insert(String body) throws Exception {
        return post(API + "insertSmartDataTask1", body);
    }

    /**
     * Rewrites task 1, which exists only after an insert in the same test, changing just the
     * execution type and repeat time.
     */
    private JsonNode update(int exeType, String repetTime) throws Exception {
        return post(API + "updateSmartDataTaskById", task("copyPerson", 0, SQL,
                ",\"tkId\":1,\"tkManualOrAuto\":0,\"tkExeType\":" + exeType + ",\"tkRepetTime\":\"" + repetTime + "\",\"tkDescrition\":\"复制人员\""));
    }

    @Test
    void insertStoresTaskAndWritesLog() throws Exception {
        assertThat(insert(task("copyPerson", 0, SQL, "")).get("data").asText()).isEqualTo("任务添加成功！");
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT tk_sql, tk_activation, tk_deleted FROM smart_data_task WHERE tk_name = 'copyPerson'");
        // A new task is stored inactive and not deleted, with its SQL kept exactly as sent.
        assertThat(row).containsEntry("tk_sql", SQL).containsEntry("tk_activation", 0).containsEntry("tk_deleted", 0);
        Map<String, Object> log = jdbcTemplate.queryForMap("SELECT * FROM smart_data_source_log");
        // The one successful insert leaves one log row, with the create class, status 1 and
        // MockMvc's default remote address.
        assertThat(log).containsEntry("log_action_name", "新增数据源数据交换任务").containsEntry("log_action_class", "create")
                .containsEntry("log_action_status", 1).containsEntry("log_action_remote", "127.0.0.1");
    }

    @Test
    void insertRefusesBadNameMissingFieldAndUnknownSourceWithoutLog() throws Exception {
        // This first insert succeeds and is the only task and log row that should remain; each
        // later call is refused.
        insert(task("copyPerson", 0, SQL, ""));
        assertThat(insert(task("copy-1", 0, SQL, "")).get("message").asText()).isEqualTo("【任务名称】只能包含字母、数字，且长度为5-32位！");
        assertThat(insert(task("copyPerson", 0, SQL, "")).get("message").asText()).isEqualTo("任务名有重名！");
        // copyOther differs from copyPerson only in its name, and is refused with the
        // duplicate-record message.
        assertThat(insert(task("copyOther", 0, SQL, "")).get("message").asText()).isEqualTo("有重复记录！");
        assertThat(insert(task("copyOther", 0, SQL, "").replace("\"tkDtId\":1,", "")).get("message").asText()).isEqualTo("【部门id】不能为空！");
        // Only data sources 1 and 2 exist, so source 9 is unknown.
        assertThat(insert(task("copyOther", 0, SQL, "").replace("\"tkDsIdSource\":1", "\"tkDsIdSource\":9")).get("message").asText())
                .isEqualTo("选择的【来源数据源】不存在！");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM smart_data_task", Integer.class)).isEqualTo(1);
        // Refused inserts neither store a task nor write a log.
        assertThat(logRows()).isEqualTo(1);
    }

    @Test
    void updateTurnsEachRepeatTimeFormIntoCron() throws Exception {
        insert(task("copyPerson", 0, SQL, ""));
        // Each row holds the execution type, the repeat-time text and the expected cron. For
        // example, type 0 with "2小时" becomes "0 0 0/2 * * ?", every two hours from midnight, and
        // type 3 with "周三 10:05" becomes "0 5 10 ? * WED".
        String[][] forms = {
            {"0", "3天", "0 0 0 1/3 * ?"},
            {"0", "2小时", "0 0 0/2 * * ?"},
            {"0", "15分钟", "0 0/15 * * * ?"},
            {"1", "2030-05-06 07:08", "0 8 7 6 5 ? 2030"},
            {"2", "09:40", "0 40 9 1/1 * ?"},
            {"3", "周三 10:05", "0 5 10 ? * WED"},
            {"4", "19 09:40", "0 40 9 19 * ?"},
        };
        for (String[] form : forms) {
            assertThat(update(Integer.parseInt(form[0]), form[1]).get("data").asText()).isEqualTo("任务修改成功！");
            // Each form gives a different cron than the one before, so every update counts as a
            // real change.
            assertThat(jdbcTemplate.queryForObject("SELECT tk_cron FROM smart_data_task WHERE tk_id = 1", String.class)).isEqualTo(form[2]);
        }
        assertThat(update(0, "三天").get("message").asText()).isEqualTo("【重复时间】格式错误，要求：x天");
        // The refused day count leaves the cron of the last accepted form, the monthly one.
        assertThat(jdbcTemplate.queryForObject("SELECT tk_cron FROM smart_data_task WHERE tk_id = 1", String.class)).isEqualTo("0 40 9 19 * ?");
        // 同一 cron 的另一种写法也是修改
        assertThat(update(4, "19 9:40").get("data").asText()).isEqualTo("任务修改成功！");
        // The repeat time is stored as sent, not normalized, even though its cron equals the
        // previous one.
        assertThat(jdbcTemplate.queryForObject("SELECT tk_repet_time FROM smart_data_task WHERE tk_id = 1", String.class)).isEqualTo("19 9:40");
        // Sending identical data again is refused as unchanged.
        assertThat(update(4, "19 9:40").get("message").asText()).isEqualTo("数据未修改，请修改后再提交！");
        // 2 + 7 = 9: one log for the insert, one per form and one for "19 9:40"; the bad format
        // and the unchanged update log nothing.
        assertThat(logRows()).isEqualTo(2 + forms.length);
    }

    @Test
    void queryPageGivesOnePageAndFiltersOnName() throws Exception {
        insert(task("copyPerson", 0, SQL, ""));
        insert(task("copyView", 0, "SELECT id, name FROM person_view", ""));
        insert(task("other1", 2, SQL, ""));

        // With three tasks and a page size of 2, totalCount counts every match while list holds
        // only the first page.
        JsonNode page = get(API + "queryPageSmartDataTask?pageNum=1&pageSize=2").get("data");
        assertThat(page.get("totalCount").asInt()).isEqualTo(3);
        assertThat(page.get("list")).hasSize(2);
        // "copy" matches copyPerson and copyView but not other1.
        assertThat(get(API + "queryPageSmartDataTask?pageNum=1&pageSize=10&tkName=copy").get("data").get("totalCount").asInt()).isEqualTo(2);
    }

    @Test
    void deleteMarksTaskAndRefusesSecondDelete() throws Exception {
        insert(task("copyPerson", 0, SQL, ""));
        // Delete is soft: the row stays and only tk_deleted becomes 1.
        assertThat(get(API + "deleteSmartDataTaskById?id=1").get("data").asText()).isEqualTo("标记为删除状态成功");
        assertThat(jdbcTemplate.queryForObject("SELECT tk_deleted FROM smart_data_task WHERE tk_id = 1", Integer.class)).isEqualTo(1);
        assertThat(get(API + "deleteSmartDataTaskById?id=1").get("message").asText()).isEqualTo("当前数据已是标记为删除状态，删除失败！");
        // Id 9 was never created, which is a different refusal from a row that is already marked.
        assertThat(get(API + "deleteSmartDataTaskById?id=9").get("message").asText()).isEqualTo("当前数据不存在，删除失败！");
        // The insert and the one successful delete are logged; both refusals are not.
        assertThat(logRows()).isEqualTo(2);
    }

    @Test
    void getDepartListsDepartments() throws Exception {
        // The second department's parent_id of 1 points at the first, which gets id 1 after
        // truncation.
        jdbcTemplate.update("INSERT INTO smart_department (parent_id, name) VALUES (0, '教务处'), (1, '教务一科')");
        JsonNode departments = get(API + "getDepart").get("data");
        assertThat(departments).hasSize(2);
        assertThat(departments.get(1).get("parentId").asInt()).isEqualTo(1);
        assertThat(departments.get(1).get("name").asText()).isEqualTo("教务一科");
    }

    @Test
    void getSyncPolicyListsThreePolicies() throws Exception {
        // The order lines up with tkSyncPolicy values: the job tests use 0 for insert-update and 2
        // for clear-and-insert.
        assertThat(get(API + "getSyncPolicy").get("data").findValuesAsText("name")).containsExactly("插入更新", "更新标记", "清空插入");
    }

    @Test
    void getExchangeTypeListsThreeTypes() throws Exception {
        // Index 0 is custom SQL, the only exchange type that testSql accepts.
        assertThat(get(API + "getExchangeType").get("data").findValuesAsText("name")).containsExactly("自定义SQL语句", "数据视图", "数据表");
    }

    @Test
    void testSqlChecksStatementOnSourceDatabase() throws Exception {
        assertThat(post(API + "testSql", "{\"dsIdSource\":1,\"exchangeType\":0,\"sql\":\"" + SQL + "\"}").get("data").asText()).isEqualTo("SQL语句正确");
        // The database's own error text is passed back in the message.
        assertThat(post(API + "testSql", "{\"dsIdSource\":1,\"exchangeType\":0,\"sql\":\"SELECT nope FROM person\"}").get("message").asText())
                .contains("Unknown column 'nope'");
        // Non-SELECT statements are refused, and the row count check below shows the DELETE never
        // ran.
        assertThat(post(API + "testSql", "{\"dsIdSource\":1,\"exchangeType\":0,\"sql\":\"DELETE FROM person\"}").get("message").asText())
                .isEqualTo("SQL语句不是查询语句");
        assertThat(post(API + "testSql", "{\"dsIdSource\":1,\"exchangeType\":1,\"sql\":\"" + SQL + "\"}").get("message").asText())
                .isEqualTo("只有【自定义SQL语句】的交换方式才需要测试sql");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM smart_test_src.person", Integer.class)).isEqualTo(3);
        // 测试用的连接都已关闭
        String open = "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE DB = 'smart_test_src'";
        // Closed sessions can linger briefly, so poll up to 50 times at 100 ms, about five
        // seconds, until no session on smart_test_src remains.
        for (int i = 0; i < 50 && jdbcTemplate.queryForObject(open, Integer.class) > 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbcTemplate.queryForObject(open, Integer.class)).isZero();
    }

    @Test
    void getTablesListsTablesWithCommentsOfUrlWithParameters() throws Exception {
        // Data source 1's URL carries query parameters, which must not spoil the database lookup;
        // tables show their comment in brackets and views show [VIEW].
        JsonNode tables = post(API + "getTables", "{\"dsIdSource\":1}").get("data");
        assertThat(tables).extracting(JsonNode::asText).containsExactlyInAnyOrder("person [人员]", "person_view [VIEW]");
        assertThat(post(API + "getTables", "{\"dsIdSource\":9}").get("message").asText()).isEqualTo("数据源不存在");
    }

    @Test
    void getViewsListsOnlyViews() throws Exception {
        // The view list leaves out the plain table person.
        assertThat(post(API + "getViews", "{\"dsIdSource\":1}").get("data")).extracting(JsonNode::asText).containsExactly("person_view [VIEW]");
    }
}
