/*
 * Manages departments: creation and update with name-uniqueness checks, paged listing, deletion by
 * id, and a tree view. The tree handler loads the departments matching a name once and builds
 * nested nodes in memory by recursively matching parent ids; when a name filter is given it
 * returns the matches as a flat list instead.
 */
package com.template.controller;

import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.template.api.SmartDepartmentControllerAPI;
import com.template.common.utils.paramUtils;
import com.template.model.pojo.SmartDepartment;
import com.template.model.request.insertDepartmentRequest;
import com.template.model.request.updateDepartmentRequest;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.DepartmentTreeVo;
import com.template.services.SmartDepartmentService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

/**
* @Description: 部门管理控制层模块
*/
@RestController
public class SmartDepartmentController implements SmartDepartmentControllerAPI {

    @Autowired
    private SmartDepartmentService smartDepartmentService;

    @Override
    public CommonResult insertSmartDepartment(insertDepartmentRequest request, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        // 已存在相同名称
        int exist = smartDepartmentService.existDataByName(request.getName());
        // Any count above zero rejects the request, so this handler never adds a second department
        // with the same name.
        if (exist > 0) {
            return CommonResult.fail(request.getName() + "部门名称数据已存在，请勿重复添加！");
        }
        // Only parentId and name are copied from the request into the new entity.
        SmartDepartment sd = new SmartDepartment();
        sd.setParentId(request.getParentId());
        sd.setName(request.getName());
        int result = smartDepartmentService.insertSmartDepartment(sd);
        return result > 0 ? CommonResult.ok("添加成功") : CommonResult.fail("添加失败");
    }

    @Override
    public CommonResult updateSmartDepartmentById(updateDepartmentRequest udr, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        // 已存在相同名称
        SmartDepartment exist = smartDepartmentService.getSmartByName(udr.getName());
        // A department found under the new name blocks the update only when it is a different
        // record; for example, id 5 keeping its own name proceeds, while id 5 taking a name held
        // by id 7 fails.
        if (exist != null) {
            if (!exist.getId().equals(udr.getId())) {
                return CommonResult.fail(udr.getName() + "部门名称数据已存在，请勿重复添加！");
            }
        }
        // A fresh entity carrying id, parentId and name is sent, not the fetched record.
        SmartDepartment sd = new SmartDepartment();
        sd.setId(udr.getId());
        sd.setParentId(udr.getParentId());
        sd.setName(udr.getName());
        int result = smartDepartmentService.updateSmartDepartment(sd);
        return result > 0 ? CommonResult.ok("修改成功") : CommonResult.fail("修改失败");
    }

    @Override
    public CommonResult queryPageSmartDepartments(int pageNum, int pageSize, String name) {
        PageUtils<SmartDepartment> result = smartDepartmentService.queryPageSmartDepartments(pageNum, pageSize, name);
        return CommonResult.ok(result);
    }

    @Override
    public CommonResult deleteSmartDepartmentById(int id) {
        // The existence check gives a missing id its own message instead of the generic failure
        // below.
        SmartDepartment data = smartDepartmentService.getSmartById(id);
        if (data == null) {
            return CommonResult.fail("当前数据不存在，删除失败！");
        }
        int result = smartDepartmentService.deleteSmartDepartmentById(id);
        return result > 0 ? CommonResult.ok("删除成功") : CommonResult.fail("删除失败");
    }

    @Override
    public CommonResult queryDepartmentTree(String name) {
        List<SmartDepartment> result = smartDepartmentService.getSmartsByName(name);
        // Roots are the departments whose parentId is 0, taken from the same list that the
        // recursion later searches.
        List<SmartDepartment> zeroResult = result.stream().filter(e -> e.getParentId() == 0).collect(Collectors.toList());
        List<DepartmentTreeVo> departments = new ArrayList<>();
        // With an empty name the whole hierarchy is built from each root; with a name, the matches
        // may lack their parents in the list, so they are returned flat without children.
        if (ObjectUtils.isEmpty(name)) {
            for (SmartDepartment data : zeroResult) {
                // 复制对象
                DepartmentTreeVo newData = DepartmentTreeVo.builder()
                        .id(data.getId())
                        .name(data.getName())
                        .parentId(data.getParentId()).build();
                // Children are resolved from the already loaded list, so building the tree issues
                // no further queries.
                List<DepartmentTreeVo> departmentTrees = QueryDepartmentTreeRecords(newData.getId(), result);
                newData.setChildren(departmentTrees);
                departments.add(newData);
            }
        } else {
            for (SmartDepartment data : result) {
                // 复制对象
                DepartmentTreeVo newData = DepartmentTreeVo.builder()
                        .id(data.getId())
                        .name(data.getName())
                        .parentId(data.getParentId()).build();
                departments.add(newData);
            }
        }

        return CommonResult.ok(departments);
    }

    /**
     * @Description 递归查询子部门
     */
    private List<DepartmentTreeVo> QueryDepartmentTreeRecords(Integer parentID, List<SmartDepartment> lists) {
        List<DepartmentTreeVo> newTrees = new ArrayList<>();
        // Each call rescans the whole list for direct children, so the work grows with depth times
        // list size.
        List<SmartDepartment> datas = lists.stream().filter(e -> e.getParentId().equals(parentID)).collect(Collectors.toList());
        for (SmartDepartment data : datas) {
            DepartmentTreeVo item = DepartmentTreeVo.builder()
                    .id(data.getId())
                    .parentId(parentID)
                    .name(data.getName()).build();
            List<DepartmentTreeVo> news = QueryDepartmentTreeRecords(item.getId(), lists);
            // Leaf nodes keep children unset rather than holding an empty list; for example, a
            // department with no sub-departments is added with no children set.
            if (news == null || news.size() == 0) {
                newTrees.add(item);
            } else {
                item.setChildren(news);
                newTrees.add(item);
            }
        }
        return newTrees;
    }
}
