/*
 * Department node with a nested children list; the builder and constructors let a tree be
 * assembled from flat SmartDepartment rows linked by parentId.
 */
package com.template.model.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 部门树节点
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DepartmentTreeVo {

    private Integer id;

    private String name;

    private Integer parentId;

    // 子部门
    private List<DepartmentTreeVo> children;
}
