/*
 * Grade list entry exposing only an id and a name.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 年级列表项
 */
@Data
public class SemesterVo {

    private Integer id;

    private String name;
}
