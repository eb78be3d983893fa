/*
 * Starts the Spring Boot application, importing DynamicDataSourceRegister into the context and
 * scanning com.inter.mapper for MyBatis mapper interfaces.
 */
package com.inter;

import com.inter.common.multipleDataSource.DynamicDataSourceRegister;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(DynamicDataSourceRegister.class)
@MapperScan("com.inter.mapper")
public class InterApplication {

    public static void main(String[] args) {
        SpringApplication.run(InterApplication.class, args);
    }
}
