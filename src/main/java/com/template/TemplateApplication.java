/*
 * Starts the Spring Boot service and registers the MyBatis mapper interfaces under
 * com.template.mapper. It also supplies a MyBatis-Plus interceptor whose pagination plugin makes
 * page queries fetch one page plus a total count.
 */
package com.template;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 服务启动类
 */
@SpringBootApplication
@MapperScan("com.template.mapper")
public class TemplateApplication {

    public static void main(String[] args) {
        SpringApplication.run(TemplateApplication.class, args);
    }

    /**
     * 分页插件，使 selectPage 只查询一页并统计总数
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The dialect is fixed to MariaDB, so pagination SQL is generated with its LIMIT syntax.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
