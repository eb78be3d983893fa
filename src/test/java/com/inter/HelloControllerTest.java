/*
 * Tests the running application end to end through MockMvc. Most tests send a request and check
 * the code and message fields of the JSON envelope, or its data field. They cover parameter and
 * body validation, validation of each element in a JSON array, lookups by appId, a body that is
 * not JSON, the API description, and a write routed to slave1. That last test reads slave1 over
 * its own JDBC connection, so its count does not depend on the data source selected for the
 * thread.
 */
package com.inter;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.inter.common.multipleDataSource.DynamicDataSourceContextHolder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class HelloControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private DataSource dataSource;

    /**
     * Read from the same configuration the application uses, so the direct count reaches the same
     * database.
     */
    @Value("${spring.datasource.slave1.url}")
    private String slave1Url;

    private ResultActions postJson(String url, String body) throws Exception {
        return mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * value() compares exactly, so each message must match the validation text character for
     * character.
     */
    private void expect(ResultActions result, String code, String message) throws Exception {
        result.andExpect(jsonPath("$.code").value(code)).andExpect(jsonPath("$.message").value(message));
    }

    @Test
    void startDecryptsSettingsAndConnectsToPrimary() throws Exception {
        // The injected DataSource must reach a database whose catalog is "inter".
        try (Connection connection = dataSource.getConnection()) {
            assertEquals("inter", connection.getCatalog());
        }
    }

    @Test
    void getHelloNeedsJSONString() throws Exception {
        expect(mockMvc.perform(get("/hello").param("JSONString", "abc")), "0000", "success");
        // A missing parameter must produce code "1000" with its own message, not a generic error.
        expect(mockMvc.perform(get("/hello")), "1000", "JSONString不能为空");
    }

    @Test
    void postHelloValidatesTaskLog() throws Exception {
        expect(postJson("/hello", "{\"taskName\":\"a\",\"type\":1,\"status\":0,\"appId\":\"x\"}"), "0000", "success");
        expect(postJson("/hello", "{\"taskName\":\"\"}"), "1000", "taskName不能为空");
        // This appId is 21 characters, one over the limit. taskName is set, so only the length
        // rule fails.
        expect(postJson("/hello", "{\"taskName\":\"a\",\"appId\":\"123456789012345678901\"}"), "1000", "appId长度不能超过20");
    }

    @Test
    void postHello2ValidatesEveryElement() throws Exception {
        // Only the second element is invalid, so the failure proves the validator checks inside
        // the list.
        expect(postJson("/hello2", "[{\"taskName\":\"a\"},{\"taskName\":\"\"}]"), "1000", "taskName不能为空");
        // When every element is valid, validation passes and the expected result is code "1001".
        expect(postJson("/hello2", "[{\"taskName\":\"a\"}]"), "1001", "数字转换错误");
    }

    @Test
    void getHello2PicksRecordByAppId() throws Exception {
        mockMvc.perform(get("/hello2").param("appId", "100003")).andExpect(jsonPath("$.data").value("100003"));
        mockMvc.perform(get("/hello2").param("appId", "100005")).andExpect(jsonPath("$.data").value("100005"));
        // An appId with no matching record gives "5000" with "no record".
        expect(mockMvc.perform(get("/hello2").param("appId", "1")), "5000", "no record");
        expect(mockMvc.perform(get("/hello2")), "1000", "appId不能为空");
    }

    @Test
    void getHello3() throws Exception {
        expect(mockMvc.perform(get("/hello3")), "0000", "success");
    }

    @Test
    void bodyThatIsNotJsonGives5000() throws Exception {
        // A body that is not JSON must still get the envelope with code "5000". The message is not
        // checked.
        postJson("/hello", "not json").andExpect(jsonPath("$.code").value("5000"));
    }

    @Test
    void getHello4WritesIntoSlave1AndRestoresDefault() throws Exception {
        // Comparing the count before and after makes the check independent of rows already in
        // slave1; exactly one new row is expected.
        long before = countSlave1TaskLogs();
        expect(mockMvc.perform(get("/hello4").param("appId", "x")), "0000", "success");
        assertEquals(before + 1, countSlave1TaskLogs());
        // MockMvc handles the request on the test thread, so null here shows the name set for the
        // request was cleared.
        assertNull(DynamicDataSourceContextHolder.getDataSourceType());
    }

    private long countSlave1TaskLogs() throws Exception {
        // Opens a fresh connection on each call. COUNT(*) always returns one row, so the result of
        // rs.next() is not checked.
        try (Connection connection = DriverManager.getConnection(slave1Url, "inter", "inter123");
             ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM task_log")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    @Test
    void apiDocsDescribeHello() throws Exception {
        // The API description must contain the tag "接口V5.0", and GET /hello must have summary
        // "hello" and description "world".
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.tags[*].name").value(hasItem("接口V5.0")))
                .andExpect(jsonPath("$.paths['/hello'].get.summary").value("hello"))
                .andExpect(jsonPath("$.paths['/hello'].get.description").value("world"));
    }
}
