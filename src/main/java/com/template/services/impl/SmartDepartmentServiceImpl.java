/*
 * Department data access over the MyBatis-Plus mapper. It offers exact-name counting and lookup,
 * insert and update by id, name-filtered paging ordered by id, an unordered filtered list, and
 * lookup and delete by id. Each query method builds its own QueryWrapper or uses a by-id mapper
 * call, so the injected mapper is the only state the methods share.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartDepartmentMapper;
import com.template.model.pojo.SmartDepartment;
import com.template.model.result.PageUtils;
import com.template.services.SmartDepartmentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>
 *  部门 服务实现类
 * </p>
 *
 */
@Service
public class SmartDepartmentServiceImpl extends ServiceImpl<SmartDepartmentMapper, SmartDepartment> implements SmartDepartmentService {

    @Autowired
    private SmartDepartmentMapper smartDepartmentMapper;

    // 同名部门的数量
    @Override
    public int existDataByName(String name) {
        QueryWrapper<SmartDepartment> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("name", name);
        // selectCount yields a long; Math.toIntExact throws ArithmeticException instead of
        // silently wrapping if the count ever passed int range.
        return Math.toIntExact(smartDepartmentMapper.selectCount(queryWrapper));
    }

    @Override
    public int insertSmartDepartment(SmartDepartment smartDepartment) {
        return smartDepartmentMapper.insert(smartDepartment);
    }

    // 根据名称查询部门
    @Override
    public SmartDepartment getSmartByName(String name) {
        QueryWrapper<SmartDepartment> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("name", name);
        // selectOne returns null when no department has this exact name, and MyBatis-Plus throws
        // if more than one row matches.
        return smartDepartmentMapper.selectOne(queryWrapper);
    }

    @Override
    public int updateSmartDepartment(SmartDepartment smartDepartment) {
        return smartDepartmentMapper.updateById(smartDepartment);
    }

    // 根据名称分页查询
    @Override
    public PageUtils<SmartDepartment> queryPageSmartDepartments(int currentPage, int pageCount, String name) {
        QueryWrapper<SmartDepartment> queryWrapper = new QueryWrapper<>();
        // The like condition is added only when name has text, so a null, empty or blank name
        // pages over every department; otherwise the name matches anywhere, as in %name%.
        queryWrapper.like(StringUtils.hasText(name), "name", name);
        // Ordering by id keeps pages stable; for example three rows with page 2 of size 2 give
        // only the row with the highest id.
        queryWrapper.orderByAsc("id");
        return new PageUtils<>(smartDepartmentMapper.selectPage(new Page<>(currentPage, pageCount), queryWrapper));
    }

    @Override
    public SmartDepartment getSmartById(int id) {
        return smartDepartmentMapper.selectById(id);
    }

    @Override
    public int deleteSmartDepartmentById(int id) {
        return smartDepartmentMapper.deleteById(id);
    }

    // 名称为空时查询全部部门，否则查询名称包含它的部门
    @Override
    public List<SmartDepartment> getSmartsByName(String name) {
        QueryWrapper<SmartDepartment> queryWrapper = new QueryWrapper<>();
        // Same optional name filter as the paging query, but with no ORDER BY, so rows come back
        // in the database's own order.
        queryWrapper.like(StringUtils.hasText(name), "name", name);
        return smartDepartmentMapper.selectList(queryWrapper);
    }
}
