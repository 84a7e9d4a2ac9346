package com.template.model.pojo;

/**
 * 仅供接口声明引用的类型，当前没有控制层使用它，故不含成员
 */
public class SmartFreezeRecord {
}
