/*
 * Declares the grade service on top of the inherited IService CRUD: insert, update by id,
 * name-filtered paging, lookup and delete by id, and a full unfiltered list.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartGrade;
import com.template.model.result.PageUtils;

import java.util.List;

/**
 * <p>
 *  年级 服务类
 * </p>
 *
 */
public interface SmartGradeService extends IService<SmartGrade> {

    int insertSmartGrade(SmartGrade smartGrade);

    int updateSmartGrade(SmartGrade smartGrade);

    PageUtils<SmartGrade> queryPageSmartGrades(int currentPage, int pageCount, String keyword);

    SmartGrade getSmartById(int id);

    int deleteSmartGradeById(int id);

    List<SmartGrade> getSmartGrades();
}
