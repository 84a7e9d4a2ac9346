/*
 * Validated body for adding a department. The parent id must not be null and uses 0 for a root,
 * and the name needs non-whitespace text; there is no id field.
 */
package com.template.model.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 添加部门请求
 */
@Data
@ApiModel(value="insertDepartmentRequest", description="添加部门")
public class insertDepartmentRequest {

    @ApiModelProperty(value = "上级部门id，0为根部门")
    @NotNull(message = "上级部门id不能为空")
    private Integer parentId;

    @ApiModelProperty(value = "部门名称")
    @NotBlank(message = "部门名称不能为空")
    private String name;
}
