/*
 * MyBatis-Plus entity for smart_grade with a generated id and a name. The name's NotBlank
 * constraint is checked when the object is validated, and its message can be joined by
 * paramUtils.getParamError.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * <p>
 * 年级
 * </p>
 *
 */
@Data
@TableName("smart_grade")
@ApiModel(value="SmartGrade对象", description="年级")
public class SmartGrade implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "年级id")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty(value = "年级名称")
    @NotBlank(message = "年级名称不能为空")
    private String name;
}
