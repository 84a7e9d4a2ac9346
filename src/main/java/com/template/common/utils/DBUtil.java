/*
 * Holds one set of JDBC connection parameters and hands out connections, statement metadata and
 * open query results. Driver and SQL failures are reported as code "1" with their message. Callers
 * take a Connection from getConnection, pass it to getMetaDataBySql or query, and close the
 * returned result set, statement and connection through the close helpers.
 */
package com.template.common.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 按数据源的连接参数访问数据库（任意 JDBC URL 及其驱动类）。
 * 每个方法返回 CommonUtil.getReturnMap：code "0" 成功，"1" 失败且 msg 为错误信息
 * </p>
 */
public class DBUtil {

    private final String url;

    private final String user;

    private final String password;

    private final String driver;

    /**
     * Only stores the parameters; nothing is loaded or connected until getConnection.
     */
    public DBUtil(String url, String user, String password, String driver) {
        this.url = url;
        this.user = user;
        this.password = password;
        this.driver = driver;
    }

    /**
     * 获取连接，msg 为 Connection
     */
    public Map<String, Object> getConnection() {
        try {
            // Loading the class by name runs the driver's static registration with DriverManager;
            // a wrong class name lands in the ClassNotFoundException branch.
            Class.forName(driver);
            return CommonUtil.getReturnMap("0", DriverManager.getConnection(url, user, password));
        } catch (ClassNotFoundException e) {
            return CommonUtil.getReturnMap("1", "数据库驱动不存在：" + e.getMessage());
        } catch (SQLException e) {
            return CommonUtil.getReturnMap("1", e.getMessage());
        }
    }

    /**
     * 由数据库解析 sql 并取得结果集的元信息，msg 为 ResultSetMetaData；不产生结果集的语句算作失败
     */
    public Map<String, Object> getMetaDataBySql(Connection conn, String sql) {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            // Metadata comes from the prepared statement, so the query is not executed here; a
            // null answer from the driver is treated as a statement that produces no result set.
            ResultSetMetaData metaData = stmt.getMetaData();
            if (metaData == null) {
                return CommonUtil.getReturnMap("1", "SQL语句不是查询语句");
            }
            return CommonUtil.getReturnMap("0", metaData);
        } catch (SQLException e) {
            return CommonUtil.getReturnMap("1", e.getMessage());
        } finally {
            // Runs on every path, including the early non-query return.
            closeStatement(stmt);
        }
    }

    /**
     * 执行查询，msg 为 {"rs": ResultSet, "stmt": PreparedStatement}，由调用方关闭
     */
    public Map<String, Object> query(Connection conn, String sql) {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            // On success the statement stays open, because closing a JDBC statement also closes
            // its ResultSet; both are handed to the caller to close.
            ResultSet rs = stmt.executeQuery();
            Map<String, Object> map = new HashMap<>();
            map.put("rs", rs);
            map.put("stmt", stmt);
            return CommonUtil.getReturnMap("0", map);
        } catch (SQLException e) {
            // On failure the caller receives nothing to close, so the statement is closed here;
            // the connection stays open and remains the caller's.
            closeStatement(stmt);
            return CommonUtil.getReturnMap("1", e.getMessage());
        }
    }

    public void closeResultSet(ResultSet rs) {
        close(rs);
    }

    public void closeStatement(Statement stmt) {
        close(stmt);
    }

    public void closeConnection(Connection conn) {
        close(conn);
    }

    /**
     * Null resources are skipped and exceptions from close are swallowed, so the public close
     * methods can be called in finally blocks with variables that were never assigned.
     */
    private void close(AutoCloseable resource) {
        try {
            if (resource != null) {
                resource.close();
            }
        } catch (Exception ignored) {
            // 关闭失败无需处理
        }
    }
}
