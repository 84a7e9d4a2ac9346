/*
 * REST handlers for grades that delegate create, update, paging and deletion to SmartGradeService,
 * reject a request whose validation failed before calling it, and map a row count above zero to
 * success. One more handler lists every grade as id and name pairs.
 */
package com.template.controller;

import com.template.api.SmartGradeControllerAPI;
import com.template.common.utils.paramUtils;
import com.template.model.pojo.SmartGrade;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.SemesterVo;
import com.template.services.SmartGradeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

/**
* @Description: 年级管理
*/
@RestController
public class SmartGradeController implements SmartGradeControllerAPI {

    @Autowired
    private SmartGradeService smartGradeService;

    @Override
    public CommonResult insertSmartGrade(SmartGrade smartGrade, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        // The bound entity goes straight to the service; there is no duplicate-name check here,
        // unlike the department handlers.
        int result = smartGradeService.insertSmartGrade(smartGrade);
        return result > 0 ? CommonResult.ok("添加成功") : CommonResult.fail("添加失败");
    }

    @Override
    public CommonResult updateSmartGradeById(SmartGrade smartGrade, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            String st = paramUtils.getParamError(bindingResult);
            return CommonResult.fail(st);
        }
        int result = smartGradeService.updateSmartGrade(smartGrade);
        return result > 0 ? CommonResult.ok("修改成功") : CommonResult.fail("修改失败");
    }

    @Override
    public CommonResult queryPageSmartGrades(int pageNum, int pageSize, String keyword) {
        PageUtils<SmartGrade> result = smartGradeService.queryPageSmartGrades(pageNum, pageSize, keyword);
        return CommonResult.ok(result);
    }

    @Override
    public CommonResult deleteSmartGradeById(int id) {
        // The lookup first lets a missing id get its own message instead of the generic delete
        // failure.
        SmartGrade data = smartGradeService.getSmartById(id);
        if (data == null) {
            return CommonResult.fail("当前数据不存在，删除失败！");
        }
        int result = smartGradeService.deleteSmartGradeById(id);
        return result > 0 ? CommonResult.ok("删除成功") : CommonResult.fail("删除失败");
    }

    @Override
    public CommonResult querySmartGrades() {
        // Each grade is reduced to its id and name in a SemesterVo; no other fields reach the
        // response.
        List<SmartGrade> datas = smartGradeService.getSmartGrades();
        List<SemesterVo> result = new ArrayList<>();
        for (SmartGrade data : datas) {
            SemesterVo model = new SemesterVo();
            model.setId(data.getId());
            model.setName(data.getName());
            result.add(model);
        }
        return CommonResult.ok(result);
    }

}
