/*
 * Checks the department API end to end: insert and update with name-uniqueness and required-field
 * checks, name-filtered paging, delete by id, and the department tree, both nested and
 * name-filtered. Departments are created through the API and looked up by name, since ids come
 * from auto-increment.
 */
package com.template.controller;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class SmartDepartmentControllerTest extends ApiTestSupport {

    private static final String API = "/api/smartDepartment/";

    private JsonNode insert(int parentId, String name) throws Exception {
        // A parentId of 0 marks a top-level department, as the tree test shows.
        return post(API + "insertSmartDepartment", "{\"parentId\":" + parentId + ",\"name\":\"" + name + "\"}");
    }

    private Integer idOf(String name) {
        // queryForObject throws if no row or more than one row has the name, so each test keeps
        // names unique.
        return jdbcTemplate.queryForObject("SELECT id FROM smart_department WHERE name = ?", Integer.class, name);
    }

    @Test
    void insertStoresDepartmentAndRefusesTakenOrBlankName() throws Exception {
        assertThat(insert(0, "教务处").get("data").asText()).isEqualTo("添加成功");
        assertThat(jdbcTemplate.queryForObject("SELECT parent_id FROM smart_department WHERE name = '教务处'", Integer.class)).isZero();

        JsonNode taken = insert(0, "教务处");
        // The refusal is still HTTP 200, with 500 as the code in the body.
        assertThat(taken.get("code").asInt()).isEqualTo(500);
        assertThat(taken.get("message").asText()).isEqualTo("教务处部门名称数据已存在，请勿重复添加！");

        // A name of only whitespace is refused just like an empty one.
        JsonNode blank = insert(0, " ");
        assertThat(blank.get("message").asText()).isEqualTo("部门名称不能为空");
        assertThat(post(API + "insertSmartDepartment", "{\"name\":\"后勤处\"}").get("message").asText()).isEqualTo("上级部门id不能为空");
        // Only the first insert was stored.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM smart_department", Integer.class)).isEqualTo(1);
    }

    @Test
    void updateChangesDepartmentButNotToAnotherDepartmentsName() throws Exception {
        insert(0, "教务处");
        insert(0, "后勤处");
        int id = idOf("教务处");

        // The id stays the same, so this is an update of the same row rather than a new
        // department.
        JsonNode renamed = post(API + "updateSmartDepartmentById", "{\"id\":" + id + ",\"parentId\":0,\"name\":\"教学处\"}");
        assertThat(renamed.get("data").asText()).isEqualTo("修改成功");
        assertThat(idOf("教学处")).isEqualTo(id);

        // its own name again is allowed
        assertThat(post(API + "updateSmartDepartmentById", "{\"id\":" + id + ",\"parentId\":2,\"name\":\"教学处\"}").get("code").asInt()).isEqualTo(200);

        // Another department's name is refused with the same message as a duplicate insert.
        JsonNode taken = post(API + "updateSmartDepartmentById", "{\"id\":" + id + ",\"parentId\":0,\"name\":\"后勤处\"}");
        assertThat(taken.get("message").asText()).isEqualTo("后勤处部门名称数据已存在，请勿重复添加！");
        assertThat(post(API + "updateSmartDepartmentById", "{\"parentId\":0,\"name\":\"新名\"}").get("message").asText()).isEqualTo("部门id不能为空");
        // The refused rename left the name unchanged.
        assertThat(idOf("教学处")).isEqualTo(id);
    }

    @Test
    void queryPageGivesOnePageAndFiltersOnName() throws Exception {
        insert(0, "教务处");
        insert(0, "后勤处");
        insert(0, "教研室");

        // Rows are ordered by id, so page 2 of size 2 holds only the third insert; totalPage is 3
        // / 2 rounded up, which is 2.
        JsonNode page = get(API + "queryPageSmartDepartment?pageNum=2&pageSize=2").get("data");
        assertThat(page.get("totalCount").asInt()).isEqualTo(3);
        assertThat(page.get("totalPage").asInt()).isEqualTo(2);
        assertThat(page.get("list")).hasSize(1);
        assertThat(page.get("list").get(0).get("name").asText()).isEqualTo("教研室");

        // "教" matches 教务处 and 教研室 but not 后勤处.
        JsonNode filtered = get(API + "queryPageSmartDepartment?pageNum=1&pageSize=10&name=教").get("data");
        assertThat(filtered.get("totalCount").asInt()).isEqualTo(2);
    }

    @Test
    void deleteRemovesDepartmentAndRefusesMissingId() throws Exception {
        insert(0, "教务处");
        int id = idOf("教务处");

        assertThat(get(API + "deleteSmartDepartmentById?id=" + id).get("data").asText()).isEqualTo("删除成功");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM smart_department", Integer.class)).isZero();
        // A second delete of the same id finds nothing and is refused.
        assertThat(get(API + "deleteSmartDepartmentById?id=" + id).get("message").asText()).isEqualTo("当前数据不存在，删除失败！");
    }

    @Test
    void treeNestsChildrenAndFilterGivesFlatMatches() throws Exception {
        insert(0, "学校");
        // Each parent is looked up after its own insert, so the chain is 学校, 教务处, 教务一科, with 分校 as
        // a second root.
        insert(idOf("学校"), "教务处");
        insert(idOf("教务处"), "教务一科");
        insert(0, "分校");

        // Only the two departments with parent 0 appear at the top level.
        JsonNode tree = get(API + "queryDepartmentTree").get("data");
        assertThat(tree).hasSize(2);
        JsonNode school = tree.get(0);
        assertThat(school.get("name").asText()).isEqualTo("学校");
        JsonNode office = school.get("children").get(0);
        assertThat(office.get("name").asText()).isEqualTo("教务处");
        assertThat(office.get("children").get(0).get("name").asText()).isEqualTo("教务一科");
        assertThat(office.get("children").get(0).get("children").isNull()).isTrue();
        // A leaf below a root has null children, while a root with no children has an empty array.
        assertThat(tree.get(1).get("children")).isEmpty();

        // With a name filter the result is flat: 教务处 and 教务一科 both match, and neither carries
        // children.
        JsonNode filtered = get(API + "queryDepartmentTree?name=教务").get("data");
        assertThat(filtered).hasSize(2);
        assertThat(filtered.get(0).get("name").asText()).isEqualTo("教务处");
        assertThat(filtered.get(0).get("children").isNull()).isTrue();
    }
}
