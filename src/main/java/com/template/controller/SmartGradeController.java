package com.template.controller;

import com.template.api.SmartGradeControllerAPI;
import com.template.model.pojo.SmartGrade;
import com.template.model.result.CommonResult;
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

    /**
     * The insert, update, page and delete endpoints return null rather than a CommonResult, so
     * callers get an empty body.
     */
    @Override
    public CommonResult insertSmartGrade(SmartGrade smartApply, BindingResult bindingResult) {
        return null;
    }

    @Override
    public CommonResult updateSmartGradeById(SmartGrade ra, BindingResult bindingResult) {
        return null;
    }

    @Override
    public CommonResult queryPageSmartGrades(int currentPage, int pageCount, String name) {
        return null;
    }

    @Override
    public CommonResult deleteSmartGradeById(int id) {
        return null;
    }

    /**
     * Only id and name are copied into SemesterVo; every grade the service returns is listed in
     * service order, without paging or filtering.
     */
    @Override
    public CommonResult querySmartGrades() {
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
