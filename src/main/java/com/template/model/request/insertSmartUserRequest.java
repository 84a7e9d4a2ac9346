package com.template.model.request;

/**
 * 仅供接口声明引用的请求类型，当前没有控制层使用它，故不含成员
 */
public class insertSmartUserRequest {
}
