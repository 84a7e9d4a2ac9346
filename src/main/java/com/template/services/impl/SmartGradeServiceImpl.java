/*
 * Grade data access over the MyBatis-Plus mapper. Insert, update and delete return the mapper's
 * affected-row counts. Paging filters on the name column and orders by id, and the full list
 * applies no condition at all. No state is kept beyond the injected mapper.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartGradeMapper;
import com.template.model.pojo.SmartGrade;
import com.template.model.result.PageUtils;
import com.template.services.SmartGradeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>
 *  年级 服务实现类
 * </p>
 *
 */
@Service
public class SmartGradeServiceImpl extends ServiceImpl<SmartGradeMapper, SmartGrade> implements SmartGradeService {

    @Autowired
    private SmartGradeMapper smartGradeMapper;

    @Override
    public int insertSmartGrade(SmartGrade smartGrade) {
        return smartGradeMapper.insert(smartGrade);
    }

    @Override
    public int updateSmartGrade(SmartGrade smartGrade) {
        // updateById returns 0 when no row has the entity's id, as with id 9 in the grade test.
        return smartGradeMapper.updateById(smartGrade);
    }

    // 根据关键字分页查询
    @Override
    public PageUtils<SmartGrade> queryPageSmartGrades(int currentPage, int pageCount, String keyword) {
        QueryWrapper<SmartGrade> queryWrapper = new QueryWrapper<>();
        // The keyword goes against the name column and only when it has text, so a null or blank
        // keyword pages over every grade.
        queryWrapper.like(StringUtils.hasText(keyword), "name", keyword);
        queryWrapper.orderByAsc("id");
        // MyBatis-Plus page numbers start at 1; PageUtils wraps the page that selectPage returns.
        return new PageUtils<>(smartGradeMapper.selectPage(new Page<>(currentPage, pageCount), queryWrapper));
    }

    @Override
    public SmartGrade getSmartById(int id) {
        return smartGradeMapper.selectById(id);
    }

    @Override
    public int deleteSmartGradeById(int id) {
        return smartGradeMapper.deleteById(id);
    }

    // 全部年级
    @Override
    public List<SmartGrade> getSmartGrades() {
        // A null wrapper adds no WHERE clause, so every grade row comes back, in the database's
        // own order because no ORDER BY is set.
        return smartGradeMapper.selectList(null);
    }
}
