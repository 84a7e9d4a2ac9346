/*
 * MyBatis-Plus entity for smart_department. Rows link to a parent row's id through parentId, with
 * 0 marking a root, and SmartDataSourceMapper.getDepart reads them all.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 部门
 * </p>
 *
 */
@Data
@TableName("smart_department")
@ApiModel(value="SmartDepartment对象", description="部门")
public class SmartDepartment implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "部门id")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Links to another row's id, which lets the flat list from getDepart be arranged into
     * DepartmentTreeVo nodes.
     */
    @ApiModelProperty(value = "上级部门id，0为根部门")
    private Integer parentId;

    @ApiModelProperty(value = "部门名称")
    private String name;
}
