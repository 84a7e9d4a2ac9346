/*
 * Service contract for departments: name and id lookups, insert, update, delete by id, and a paged
 * search by name. Extending MyBatis-Plus IService adds the generic CRUD methods as well.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartDepartment;
import com.template.model.result.PageUtils;

import java.util.List;

/**
 * <p>
 *  部门 服务类
 * </p>
 *
 */
public interface SmartDepartmentService extends IService<SmartDepartment> {

    int existDataByName(String name);

    int insertSmartDepartment(SmartDepartment smartDepartment);

    SmartDepartment getSmartByName(String name);

    int updateSmartDepartment(SmartDepartment smartDepartment);

    PageUtils<SmartDepartment> queryPageSmartDepartments(int currentPage, int pageCount, String name);

    SmartDepartment getSmartById(int id);

    int deleteSmartDepartmentById(int id);

    List<SmartDepartment> getSmartsByName(String name);
}
