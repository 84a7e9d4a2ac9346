/*
 * Base for the controller tests. It boots the whole application with DB_NAME set to smart_test and
 * gives subclasses MockMvc plus a JdbcTemplate on that database. Before every test it empties the
 * five application tables. Helpers create two extra databases registered as data sources 1 and 2,
 * build task JSON that points at them, count log rows, and send requests that must answer HTTP 200
 * with a JSON body.
 */
package com.template.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The started application over HTTP (MockMvc) against MariaDB, in the database smart_test,
 * whose tables are emptied before each test.
 */
@SpringBootTest(properties = "DB_NAME=smart_test")
@AutoConfigureMockMvc
abstract class ApiTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Ends with a slash so that a database name, and optionally query parameters, can be appended;
     * host and port fall back to localhost:3306.
     */
    @Value("jdbc:mysql://${DB_HOST:localhost}:${DB_PORT:3306}/")
    private String server;

    /**
     * The data sources reuse the application's own login, so the same account must also be able to
     * reach smart_test_src and smart_test_dst.
     */
    @Value("${spring.datasource.username}")
    private String user;

    @Value("${spring.datasource.password}")
    private String password;

    @BeforeEach
    void emptyTables() {
        // TRUNCATE also resets the auto-increment counters, which is why tests can expect the
        // first stored department, grade, data source or task to get id 1.
        for (String table : new String[] {"smart_department", "smart_grade", "smart_data_source", "smart_data_task", "smart_data_source_log"}) {
            jdbcTemplate.update("TRUNCATE TABLE " + table);
        }
    }

    /**
     * Data source 1: database smart_test_src (its URL carries parameters), with the table person
     * (three rows) and the view person_view; data source 2: smart_test_dst, with the empty table
     * person_copy.
     */
    protected void createDataSources() {
        // These databases lie outside smart_test, so emptyTables does not clear them; CREATE OR
        // REPLACE rebuilds the tables on each call and drops rows left by earlier tests.
        jdbcTemplate.execute("CREATE DATABASE IF NOT EXISTS smart_test_src");
        jdbcTemplate.execute("CREATE DATABASE IF NOT EXISTS smart_test_dst");
        jdbcTemplate.execute("CREATE OR REPLACE TABLE smart_test_src.person (id INT PRIMARY KEY, name VARCHAR(32)) COMMENT '人员'");
        jdbcTemplate.execute("CREATE OR REPLACE VIEW smart_test_src.person_view AS SELECT id, name FROM smart_test_src.person");
        jdbcTemplate.execute("INSERT INTO smart_test_src.person VALUES (1, '张三'), (2, '李四'), (3, '王五')");
        jdbcTemplate.execute("CREATE OR REPLACE TABLE smart_test_dst.person_copy (id INT PRIMARY KEY, name VARCHAR(32))");
        String insert = "INSERT INTO smart_data_source (ds_url, ds_user, ds_password, ds_cls_driver) VALUES (?, ?, ?, 'com.mysql.cj.jdbc.Driver')";
        // Because emptyTables has already run, these two inserts get ids 1 and 2, the ids that
        // task() uses for source and destination.
        jdbcTemplate.update(insert, server + "smart_test_src?useUnicode=true&characterEncoding=utf8", user, password);
        jdbcTemplate.update(insert, server + "smart_test_dst", user, password);
    }

    /**
     * A task body from data source 1 to person_copy of data source 2, with every field that
     * insertSmartDataTask1 requires; extra is added as is.
     */
    protected static String task(String name, int syncPolicy, String sql, String extra) {
        // The JSON is built by plain concatenation with no escaping, so name, sql and extra must
        // not contain quotes or backslashes, and a non-empty extra must begin with a comma.
        return "{\"tkName\":\"" + name + "\",\"tkDtId\":1,\"tkSyncPolicy\":" + syncPolicy + ",\"tkDsIdSource\":1,\"tkExchangeType\":0,"
                + "\"tkSql\":\"" + sql + "\",\"tkDsIdDestination\":2,\"tkDestTable\":\"person_copy\",\"tkExchangeServer\":0,"
                + "\"tkOptCfgAutoManual\":0,\"tkRsIncorrectData\":0,\"tkDsSourceCharset\":\"utf8\",\"tkDsDestinationCharset\":\"utf8\"" + extra + "}";
    }

    protected int logRows() {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM smart_data_source_log", Integer.class);
    }

    protected JsonNode post(String url, String json) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected JsonNode get(String url) throws Exception {
        return call(MockMvcRequestBuilders.get(url));
    }

    private JsonNode call(RequestBuilder request) throws Exception {
        // Any HTTP status other than 200 fails the test here; refusals still arrive as 200 with
        // their own code and message in the body, which is what the tests read. The body is
        // decoded as UTF-8 so the Chinese messages compare correctly.
        String body = mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return objectMapper.readTree(body);
    }
}
