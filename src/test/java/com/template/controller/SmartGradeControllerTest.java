/*
 * Checks the grade API end to end: insert and update with the blank-name check, keyword paging,
 * delete by id, and the full grade list. Ids are counted from 1 because the tables are truncated
 * before each test.
 */
package com.template.controller;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class SmartGradeControllerTest extends ApiTestSupport {

    private static final String API = "/api/smartGrade/";

    private JsonNode insert(String name) throws Exception {
        return post(API + "insertSmartGrade", "{\"name\":\"" + name + "\"}");
    }

    @Test
    void insertStoresGradeAndRefusesBlankName() throws Exception {
        assertThat(insert("一年级").get("data").asText()).isEqualTo("添加成功");
        assertThat(insert("").get("message").asText()).isEqualTo("年级名称不能为空");
        // The refused blank name was not stored.
        assertThat(jdbcTemplate.queryForList("SELECT name FROM smart_grade", String.class)).containsExactly("一年级");
    }

    @Test
    void updateChangesGradeAndFailsOnMissingOne() throws Exception {
        insert("一年级");
        assertThat(post(API + "updateSmartGradeById", "{\"id\":1,\"name\":\"二年级\"}").get("data").asText()).isEqualTo("修改成功");
        assertThat(jdbcTemplate.queryForObject("SELECT name FROM smart_grade WHERE id = 1", String.class)).isEqualTo("二年级");
        // No grade has id 9, so the update changes nothing and reports failure.
        assertThat(post(API + "updateSmartGradeById", "{\"id\":9,\"name\":\"三年级\"}").get("message").asText()).isEqualTo("修改失败");
        assertThat(post(API + "updateSmartGradeById", "{\"id\":1,\"name\":\"\"}").get("message").asText()).isEqualTo("年级名称不能为空");
    }

    @Test
    void queryPageFiltersOnKeyword() throws Exception {
        insert("一年级");
        insert("二年级");
        insert("高一");

        // "年级" matches two of the three grades; with a page size of 1 the page holds the one with
        // the lower id.
        JsonNode page = get(API + "queryPageSmartGrade?pageNum=1&pageSize=1&keyword=年级").get("data");
        assertThat(page.get("totalCount").asInt()).isEqualTo(2);
        assertThat(page.get("list")).hasSize(1);
        assertThat(page.get("list").get(0).get("name").asText()).isEqualTo("一年级");
    }

    @Test
    void deleteRemovesGradeAndRefusesMissingId() throws Exception {
        insert("一年级");
        assertThat(get(API + "deleteSmartGradeById?id=1").get("data").asText()).isEqualTo("删除成功");
        // Delete is a real delete, so a second call finds nothing.
        assertThat(get(API + "deleteSmartGradeById?id=1").get("message").asText()).isEqualTo("当前数据不存在，删除失败！");
    }

    @Test
    void querySmartGradesListsEveryGrade() throws Exception {
        insert("一年级");
        insert("二年级");
        JsonNode list = get(API + "querySmartGrades").get("data");
        assertThat(list).hasSize(2);
        // Grades come back in insert order here, so the second entry has id 2.
        assertThat(list.get(1).get("id").asInt()).isEqualTo(2);
        assertThat(list.get(1).get("name").asText()).isEqualTo("二年级");
    }
}
